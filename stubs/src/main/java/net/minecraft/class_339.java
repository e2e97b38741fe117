// Stand-in for Minecraft's class_339 (the widget base): position, size, message, active flag and mouse/key handling.
package net.minecraft;

/**
 * A widget on a screen. The screen hands it input: a left click inside an
 * active widget goes to {@link #onClick}, a drag to {@link #onDrag}. Drawing
 * happens in {@link #method_48579}, called by {@link #method_25394}.
 */
public abstract class class_339 {
    /** Widgets draw their labels with a plain text renderer; every one measures alike. */
    static final class_327 FONT = new class_327();

    private int x;
    private int y;
    public int field_22758;
    public int field_22759;
    /** Inactive widgets ignore clicks. */
    public boolean field_22763 = true;
    private class_2561 message;
    /** Whether the pointer was over the widget when it was last drawn. */
    boolean hovered;
    /** Whether keys and typed characters go to this widget. Set by the screen. */
    boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** Left edge. */
    public int method_46426() {
        return x;
    }

    /** Top edge. */
    public int method_46427() {
        return y;
    }

    /** Width. */
    public int method_25368() {
        return field_22758;
    }

    /** Height. */
    public int method_25364() {
        return field_22759;
    }

    /** The label. */
    public class_2561 method_25369() {
        return message;
    }

    /** Replaces the label. */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Whether the pointer was over the widget at the last draw. */
    public boolean method_49606() {
        return hovered;
    }

    /** Whether a point lies inside the widget. */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** Draws the widget, noting first whether the pointer is over it. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Always draws; the game skips widgets whose visible flag is off.
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    /** Draws the widget's body. */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** Adds what a screen reader says for this widget; there is no screen reader here. */
    protected void method_47399(class_6382 builder) {
    }

    /** Adds the widget's label to the narration; there is no screen reader here. */
    protected void method_37021(class_6382 builder) {
    }

    /** A left click inside an active widget runs {@link #onClick} and is consumed. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        // There is no visible flag here; the game also ignores clicks on hidden widgets.
        if (!field_22763 || click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) {
            return false;
        }
        // No click sound here; the game plays one before onClick.
        onClick(click, doubled);
        return true;
    }

    /** A left-button drag on an active widget runs {@link #onDrag}. */
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        if (!field_22763 || click.method_74245() != 0) return false;
        onDrag(click, dragX, dragY);
        return true;
    }

    /** A released mouse button; not used by default. */
    public boolean method_25406(class_11909 click) {
        return false;
    }

    /** Mouse wheel over the widget; not used by default. */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /** A key press while focused; not used by default. */
    public boolean method_25404(class_11908 key) {
        return false;
    }

    /** A typed character while focused; not used by default. */
    public boolean method_25400(class_11905 input) {
        return false;
    }

    /** Called for a left click inside the active widget. */
    protected void onClick(class_11909 click, boolean doubled) {
    }

    /** Called while the left button drags after a click on this widget. */
    protected void onDrag(class_11909 click, double dragX, double dragY) {
    }
}
