// Stand-in for Minecraft's class_2394 (particle options): what kind of particle to make.
package net.minecraft;

/** Options for one particle; at least its type. */
public interface class_2394 {
    class_2396<?> method_10295();
}
