package dev.cyvaza.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Registers the configuration screen for use inside Mod Menu. */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the current screen, which becomes the parent that Close goes back to.
        return CyvaZaScreen::new;
    }
}
