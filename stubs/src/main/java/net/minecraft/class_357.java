// Stand-in for Minecraft's class_357 (a slider): a 0..1 value set from the pointer on click and drag.
package net.minecraft;

/**
 * A slider. Clicking or dragging at pointer x sets the value to
 * (x - left) / width, clamped to 0..1; a changed value calls
 * {@link #method_25344}, then {@link #method_25346} updates the label.
 */
public abstract class class_357 extends class_339 {
    /** The position, 0..1. */
    public double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Updates the label from the value. */
    protected abstract void method_25346();

    /** Applies the value to whatever the slider controls. */
    protected abstract void method_25344();

    @Override
    protected void onClick(class_11909 click, boolean doubled) {
        setValueFromPointer(click.comp_4798());
    }

    @Override
    protected void onDrag(class_11909 click, double dragX, double dragY) {
        setValueFromPointer(click.comp_4798());
    }

    private void setValueFromPointer(double mouseX) {
        // Uses the whole width; the game leaves out the 8-pixel handle, reading (x - left - 4) /
        // (width - 8).
        double value = field_22758 <= 0 ? 0.0 : (mouseX - method_46426()) / field_22758;
        value = class_3532.method_15350(value, 0.0, 1.0);
        double old = field_22753;
        field_22753 = value;
        if (old != value) method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, field_22763 ? 0xFF3C3C3C : 0xFF202020);
        int handleX = x + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(handleX, y, handleX + 8, y + field_22759, method_49606() ? 0xFFFFFFFF : 0xFFC0C0C0);
        context.method_27534(FONT, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
