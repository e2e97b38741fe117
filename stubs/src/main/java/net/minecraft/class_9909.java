// Stand-in for Minecraft's class_9909 (the frame graph builder): the names of the passes added to one frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects the render passes added while building one frame. */
public class class_9909 {

    /** Pass names in the order they were added. */
    public final List<String> passes = new ArrayList<>();

    /** Adds a named pass to this frame. */
    public void addPass(String name) {
        this.passes.add(name);
    }
}
