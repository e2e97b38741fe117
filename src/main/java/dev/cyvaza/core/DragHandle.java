package dev.cyvaza.core;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Describes a module's movable screen position. The width/height are the handle's on-screen size;
 * getX/getY/setX/setY wrap whatever backing fields the module owns.
 */
public record DragHandle(
    int width,
    int height,
    IntSupplier getX,
    IntConsumer setX,
    IntSupplier getY,
    IntConsumer setY) {
}
