/*
 * Reads and writes an on/off flag stored in ConfigManager.get().noClouds and supplies a
 * description, category and icon. This class has no tick or render logic, so nothing here acts on
 * the flag beyond storing it.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Hides clouds — pure config toggle. */
public class NoCloudsModule extends dev.cyvaza.core.Module {
    public NoCloudsModule() { super("noclouds", "No Clouds"); }

    @Override public String  description() { return "Hides clouds from the sky."; }
    @Override public boolean isEnabled()   { return ConfigManager.get().noClouds.enabled; }
    @Override public void    setEnabled(boolean e) { ConfigManager.get().noClouds.enabled = e; }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8543);
    }
}
