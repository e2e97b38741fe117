// Stand-in for Minecraft's class_6382 (a narration builder): collects what a widget would say to a screen reader.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The narration parts given by widgets, in order. */
public class class_6382 {
    public final List<String> parts = new ArrayList<>();
}
