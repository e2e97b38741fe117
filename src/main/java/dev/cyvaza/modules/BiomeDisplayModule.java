/*
 * Shows the current biome's key, reformatted as title-case words, at a configured screen spot.
 * renderHud looks up the entry through mc.field_1687 at the method_24515 position of mc.field_1724
 * and takes its method_55840 string. prettyName then strips the namespace and capitalises the
 * words. Position and colour come from the biomeDisplay config, which the sliders and the drag
 * handle edit in place.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

public class BiomeDisplayModule extends dev.cyvaza.core.Module {

    public BiomeDisplayModule() {
        super("biomedisplay", "Biome Display");
    }

    @Override
    public String description() {
        return "Shows the name of the biome you're standing in.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().biomeDisplay.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().biomeDisplay.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8270);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.BiomeDisplay cfg = ConfigManager.get().biomeDisplay;
        // Both mc.field_1687 and mc.field_1724 are dereferenced without checks, so both must be
        // set while this runs.
        class_6880 biome = mc.field_1687.method_22385().method_22393(mc.field_1724.method_24515());
        Render2D.text(g, prettyName(biome.method_55840()), cfg.x, cfg.y, cfg.textColor);
    }

    // Turns "namespace:some_biome" into "Some Biome".
    private static String prettyName(String resourceKey) {
        // Only the part after the first colon is kept, so "ns:a:b" keeps "a:b"; a key without a
        // colon is used whole.
        String path = resourceKey.contains(":") ? resourceKey.substring(resourceKey.indexOf(':') + 1) : resourceKey;
        // Leading or doubled underscores produce empty pieces, which the loop skips, so "a__b"
        // still becomes "A B".
        String[] words = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) continue;
            // A space goes before each word except the first non-empty one, so there is no leading
            // or doubled space.
            if (!sb.isEmpty()) sb.append(' ');
            // Only the first character is upper-cased, with Locale.ROOT so the result does not
            // vary with the user's locale; the remaining letters keep their case.
            sb.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        // An empty or all-underscore path gives an empty string, so nothing visible is drawn.
        return sb.toString();
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.BiomeDisplay cfg = ConfigManager.get().biomeDisplay;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 350, () -> cfg.y, v -> cfg.y = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.BiomeDisplay cfg = ConfigManager.get().biomeDisplay;
        // The fixed 120 by 11 size does not follow the length of the biome name.
        return new DragHandle(120, 11,
            () -> cfg.x, v -> cfg.x = v,
            () -> cfg.y, v -> cfg.y = v);
    }
}
