// Stand-in for Minecraft's class_7367 (a resource opener): opens a pack resource's stream on demand.
package net.minecraft;

import java.io.IOException;

/** Opens something (a resource stream) when asked. */
@FunctionalInterface
public interface class_7367<T> {
    T get() throws IOException;
}
