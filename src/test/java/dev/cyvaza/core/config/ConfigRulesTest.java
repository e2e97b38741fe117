/*
 * Exercises ConfigManager's parsing from a string and from a file, its load and save against the
 * config path FabricLoader reports, and ProfileManager's name rules and failed loads. These tests
 * use that shared config directory instead of a temporary one. That is why the unreadable-file
 * case saves the live config back before it ends.
 */
package dev.cyvaza.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** The config file rules: flexible ints, a missing file, an unreadable file, profile file names. */
class ConfigRulesTest {

    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("cyvaza.json");

    @Test
    void colourFieldsAcceptHexStringsNullAndNumbers() {
        // Six hex digits are given alpha FF, giving 0xFFFF0000. Eight digits keep their own alpha,
        // 0x80. A null colour reads as 0, and a plain number is read as an int.
        CyvaZaConfig c = ConfigManager.readFromString("""
                {"fps": {"textColor": "#FF0000"},
                 "cps": {"textColor": "#80112233", "backgroundColor": null, "x": 12}}
                """);
        assertEquals(0xFFFF0000, c.fps.textColor);
        assertEquals(0x80112233, c.cps.textColor);
        assertEquals(0, c.cps.backgroundColor);
        assertEquals(12, c.cps.x);
        // Sections the file leaves out keep their defaults.
        assertEquals(new CyvaZaConfig().combo.timeoutMs, c.combo.timeoutMs);
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndAnUnreadableOneIsLeftAlone() throws Exception {
        Files.deleteIfExists(CONFIG);
        // With the file gone, load writes it out with defaults, which is checked by reading it
        // back.
        ConfigManager.load();
        assertTrue(Files.exists(CONFIG));
        assertEquals(new CyvaZaConfig().fps.enabled, ConfigManager.readFrom(CONFIG).fps.enabled);

        CyvaZaConfig live = ConfigManager.get();
        Files.writeString(CONFIG, "{ not json");
        ConfigManager.load();
        // When the text cannot be parsed, load keeps the same live object and leaves the file's
        // text as it was.
        assertSame(live, ConfigManager.get());
        assertEquals("{ not json", Files.readString(CONFIG));
        // Rewrites the file from the live config so that later tests do not start from "{ not
        // json".
        ConfigManager.save();
    }

    @Test
    void profileNamesAreMadeSafeFileNames() throws Exception {
        // The slash in "a/b" becomes an underscore, and a blank name becomes "profile". Loading a
        // saved profile or a preset by an unknown name returns false.
        ProfileManager.save("a/b");
        ProfileManager.save("   ");
        assertTrue(ProfileManager.savedProfiles().contains("a_b"));
        assertTrue(ProfileManager.savedProfiles().contains("profile"));
        ProfileManager.delete("a/b");
        assertFalse(ProfileManager.savedProfiles().contains("a_b"));
        assertFalse(ProfileManager.loadSaved("never saved"));
        assertFalse(ProfileManager.loadPreset("nosuch"));
    }
}
