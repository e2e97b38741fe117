/*
 * Shows which 16-by-16 column of blocks the player is in, and the player's offset inside it,
 * derived with bit operations from the method_24515 position of mc.field_1724. Placement and
 * colour come from the chunkPosition config, which the sliders and the drag handle edit in place.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;
import dev.cyvaza.util.Render2D;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ChunkPositionModule extends dev.cyvaza.core.Module {

    public ChunkPositionModule() {
        super("chunkposition", "Chunk Position");
    }

    @Override
    public String description() {
        return "Shows your current chunk coordinates and position within the chunk.";
    }

    @Override
    public boolean isEnabled() {
        return ConfigManager.get().chunkPosition.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConfigManager.get().chunkPosition.enabled = enabled;
    }

    @Override
    public ModuleCategory category() {
        return ModuleCategory.INFO;
    }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8204);
    }

    @Override
    public void renderHud(class_310 mc, class_332 g) {
        CyvaZaConfig.ChunkPosition cfg = ConfigManager.get().chunkPosition;
        class_2338 pos = mc.field_1724.method_24515();
        // On two's-complement ints, >> 4 is floor division by 16, so negatives round down: x = -1
        // gives chunk -1, not 0, and x = -17 gives -2.
        int chunkX = pos.method_10263() >> 4;
        int chunkZ = pos.method_10260() >> 4;
        // & 15 keeps the low four bits, an offset of 0 to 15 even for negatives: x = -1 gives 15,
        // and x = 33 gives 1 in chunk 2.
        int localX = pos.method_10263() & 15;
        int localZ = pos.method_10260() & 15;

        String text = "Chunk: " + chunkX + ", " + chunkZ + " (local " + localX + ", " + localZ + ")";
        Render2D.text(g, text, cfg.x, cfg.y, cfg.textColor);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ChunkPosition cfg = ConfigManager.get().chunkPosition;
        return List.of(
            new Setting.Slider("X", 0, 400, () -> cfg.x, v -> cfg.x = v),
            new Setting.Slider("Y", 0, 500, () -> cfg.y, v -> cfg.y = v),
            new Setting.Color("Text Color", () -> cfg.textColor, v -> cfg.textColor = v)
        );
    }

    @Override
    public DragHandle dragHandle() {
        CyvaZaConfig.ChunkPosition cfg = ConfigManager.get().chunkPosition;
        // The fixed 170 by 11 size does not follow the length of the rendered line.
        return new DragHandle(170, 11,
            () -> cfg.x, v -> cfg.x = v,
            () -> cfg.y, v -> cfg.y = v);
    }
}
