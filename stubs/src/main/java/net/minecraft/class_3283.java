// Stand-in for Minecraft's class_3283 (the resource pack repository): the folder packs under
// resourcepacks/ and which of them are enabled, in order.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/** Lists folder packs and keeps the enabled set. */
public class class_3283 {

    /** The {@code resourcepacks/} folder. */
    public final Path folder;
    /** Known packs by id, in folder-name order. */
    private final Map<String, class_3288> packs = new LinkedHashMap<>();
    /** Enabled pack ids, in the order they were enabled. */
    private final Set<String> enabled = new LinkedHashSet<>();

    public class_3283(Path folder) {
        this.folder = folder;
        method_14445();
    }

    /** Rescans the folder: every sub-folder is a pack. Enabled ids whose folder is gone are dropped. */
    public void method_14445() {
        this.packs.clear();
        if (Files.isDirectory(this.folder)) {
            try (Stream<Path> entries = Files.list(this.folder)) {
                // Only sub-folders count here; the game's manager also lists zip packs and its
                // built-in packs.
                entries.filter(Files::isDirectory)
                        .sorted()
                        .forEach(dir -> {
                            String id = dir.getFileName().toString();
                            this.packs.put(id, new class_3288(id, dir));
                        });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        this.enabled.retainAll(this.packs.keySet());
    }

    /** Every known pack. */
    public Collection<class_3288> method_14441() {
        return List.copyOf(this.packs.values());
    }

    /** Every known pack id. */
    public Collection<String> method_29206() {
        return List.copyOf(this.packs.keySet());
    }

    /** The enabled pack ids, in order. */
    public Collection<String> method_29210() {
        return List.copyOf(this.enabled);
    }

    /** Enables a known pack (added last); false when the id is unknown or already enabled. */
    public boolean method_49427(String id) {
        if (!this.packs.containsKey(id)) return false;
        return this.enabled.add(id);
    }

    /** Disables a pack; false when it was not enabled. */
    public boolean method_49428(String id) {
        return this.enabled.remove(id);
    }

    /** Enables exactly the given known ids, in the given order (unknown ids are skipped). */
    public void setEnabled(Collection<String> ids) {
        this.enabled.clear();
        for (String id : ids) {
            method_49427(id);
        }
    }
}
