// Stand-in for Minecraft's class_3288 (a resource pack profile): one pack's id and its folder.
package net.minecraft;

import java.nio.file.Path;

/** A pack the repository knows about. */
public class class_3288 {

    /** The pack id: the name of its folder under {@code resourcepacks/}. */
    public final String id;
    public final Path folder;

    public class_3288(String id, Path folder) {
        this.id = id;
        this.folder = folder;
    }

    public String method_14463() {
        return this.id;
    }

    /** Opens the pack's files. */
    public class_3262 method_14458() {
        return new class_3262(this.folder);
    }
}
