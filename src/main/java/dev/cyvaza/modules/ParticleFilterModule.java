/*
 * Holds three on/off choices in ConfigManager.get().particleFilter, beside the module's own
 * enabled flag, and exposes them as toggles in settings(). The class reads those flags only inside
 * the toggle lambdas and has no tick or render code, so it only stores and edits them.
 */
package dev.cyvaza.modules;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.core.config.CyvaZaConfig;
import dev.cyvaza.gui.settings.Setting;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Hides selected particle effects. The settings in this module control
 * *which* effects are hidden; the actual interception happens elsewhere.
 */
public class ParticleFilterModule extends dev.cyvaza.core.Module {

    public ParticleFilterModule() { super("particlefilter", "Particle Filter"); }

    @Override public String description() { return "Hides selected explosion and potion particle effects."; }
    @Override public boolean isEnabled() { return ConfigManager.get().particleFilter.enabled; }
    @Override public void setEnabled(boolean e) { ConfigManager.get().particleFilter.enabled = e; }
    @Override public ModuleCategory category() { return ModuleCategory.VISUAL; }

    @Override
    public class_1799 icon() {
        return new class_1799(class_1802.field_8450);
    }

    @Override
    public List<Setting> settings() {
        CyvaZaConfig.ParticleFilter cfg = ConfigManager.get().particleFilter;
        // Each toggle's getter and setter capture the cfg instance fetched when settings() was
        // called and write straight into it.
        return List.of(
                new Setting.Toggle("Hide Explosion Particles (TNT/crystal/anchor/creeper)",
                        () -> cfg.hideExplosionParticles,
                        v -> cfg.hideExplosionParticles = v),
                new Setting.Toggle("Hide Explosion Flash",
                        () -> cfg.hideExplosionFlash,
                        v -> cfg.hideExplosionFlash = v),
                new Setting.Toggle("Hide Potion Particles",
                        () -> cfg.hidePotionParticles,
                        v -> cfg.hidePotionParticles = v)
        );
    }
}
