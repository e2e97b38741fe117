// Stand-in for Minecraft's class_437 (the screen base): size, client, font, widgets, focus and input routing.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen. Opening it calls {@link #method_25423}, which sets client, font and
 * size, drops all widgets and runs {@link #method_25426} (init) again.
 * Input goes to the screen's own handlers first; by default they hand it on:
 * a click to the first widget that takes it (which then gets focus), a drag
 * and a release to the focused widget, keys and typed characters to the
 * focused widget, and Escape (key 256) closes the screen through {@link #method_25419}.
 * {@link #method_25394} draws the widgets in the order they were added; the game draws the
 * background with {@link #method_25420} before it.
 */
public abstract class class_437 {
    /** The title. */
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;

    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opens the screen at this size: sets client and font, clears the widgets and runs init. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        // A null client falls back to the widgets' font here; the game's screen takes the font
        // from its client.
        this.field_22793 = client != null && client.field_1772 != null ? client.field_1772 : class_339.FONT;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    /** Builds the widgets; screens override this. */
    protected void method_25426() {
    }

    /** Adds a widget that is drawn and gets input; returns it. */
    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Removes a widget. */
    protected void method_37066(class_339 widget) {
        widgets.remove(widget);
        if (focused == widget) setFocused(null);
    }

    /** Removes every widget. */
    protected void method_37067() {
        widgets.clear();
        setFocused(null);
        dragging = false;
    }

    private void setFocused(class_339 widget) {
        if (focused != null) focused.focused = false;
        focused = widget;
        if (widget != null) widget.focused = true;
    }

    /** Draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : List.copyOf(widgets)) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** Blurs and darkens the whole screen behind the widgets; a second blur in one frame throws. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (context.blurred) throw new IllegalStateException("the frame is already blurred");
        context.blurred = true;
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    /** A mouse press: the first widget that takes it gets focus; a press on nothing clears focus. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : List.copyOf(widgets)) {
            if (widget.method_25402(click, doubled)) {
                // The press may have rebuilt or left the screen; only a widget still here keeps focus.
                if (widgets.contains(widget)) {
                    setFocused(widget);
                    if (click.method_74245() == 0) dragging = true;
                }
                return true;
            }
        }
        setFocused(null);
        return false;
    }

    /** A mouse release: ends a drag and tells the focused widget. */
    public boolean method_25406(class_11909 click) {
        dragging = false;
        return focused != null && focused.method_25406(click);
    }

    /** A drag with the left button after a press on a widget goes to that widget. */
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        if (focused != null && dragging && click.method_74245() == 0) {
            return focused.method_25403(click, dragX, dragY);
        }
        return false;
    }

    /** Mouse wheel: offered to the widget under the pointer. */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (class_339 widget : List.copyOf(widgets)) {
            if (widget.method_25405(mouseX, mouseY) && widget.method_25401(mouseX, mouseY, scrollX, scrollY)) {
                return true;
            }
        }
        return false;
    }

    /** A key press: Escape closes the screen, other keys go to the focused widget. */
    public boolean method_25404(class_11908 key) {
        // Escape always closes here; the game first asks the screen whether Escape should close
        // it, and a screen can say no.
        if (key.key == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key);
    }

    /** A typed character goes to the focused widget. */
    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }

    /** Files dropped onto the window; ignored by default. */
    public void method_29638(List<Path> paths) {
    }

    /** Closes the screen: no screen is shown afterwards. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Called when the screen is replaced or closed. */
    public void method_25432() {
    }

    /** Whether the game pauses while this screen is open. */
    public boolean method_25421() {
        return true;
    }
}
