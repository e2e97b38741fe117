// Stand-in for Minecraft's class_3262 (a pack's resources): reads files from a folder pack.
package net.minecraft;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** The files of one folder pack, opened by resource id. */
public class class_3262 implements AutoCloseable {

    private final Path root;

    public class_3262(Path root) {
        this.root = root;
    }

    /**
     * An opener for {@code <type folder>/<namespace>/<path>} inside the pack, or null when the
     * pack has no such file.
     */
    public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
        Path file = this.root.resolve(type.directory).resolve(id.namespace).resolve(id.path);
        if (!Files.isRegularFile(file)) return null;
        return () -> Files.newInputStream(file);
    }

    /** Nothing stays open between reads of a folder pack. */
    @Override
    public void close() {
    }
}
