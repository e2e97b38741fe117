// Stand-in for Minecraft's class_4264 (a pressable widget): a click presses it; subclasses draw their contents.
package net.minecraft;

/** A widget that does something when pressed. */
public abstract class class_4264 extends class_339 {

    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** Runs the widget's action; the input is the click that pressed it. */
    public abstract void method_25306(class_11907 input);

    @Override
    protected void onClick(class_11909 click, boolean doubled) {
        method_25306(click);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        method_75752(context, mouseX, mouseY, delta);
    }

    /** Draws what the widget shows. */
    protected abstract void method_75752(class_332 context, int mouseX, int mouseY, float delta);

    /** The usual look: a filled box (lighter under the pointer, darker when inactive) and the centred label. */
    protected void drawButton(class_332 context) {
        // A flat colour box here; the game draws the button from textures.
        int background = !field_22763 ? 0xFF202020 : method_49606() ? 0xFF5A5A5A : 0xFF3C3C3C;
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758,
                method_46427() + field_22759, background);
        context.method_27534(FONT, method_25369(), method_46426() + field_22758 / 2,
                method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
