// Stand-in for Minecraft's class_5676 (a cycling button) with its builder: each press moves to the next value and calls back.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** A button that steps through a list of values; its label is "option: value". */
public class class_5676<T> extends class_4264 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5679<T> callback;
    private int index;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values,
            Function<T, class_2561> valueToText, T initial, class_5679<T> callback) {
        super(x, y, width, height, class_2561.method_43473());
        this.optionText = optionText;
        this.values = values;
        this.valueToText = valueToText;
        this.callback = callback;
        this.value = initial;
        this.index = values.indexOf(initial);
        updateMessage();
    }

    /** A builder over ON/OFF: true shows {@code on}, false shows {@code off}. */
    public static class_5677<Boolean> method_32607(class_2561 on, class_2561 off, boolean initial) {
        return new class_5677<Boolean>(value -> value ? on : off, initial).method_32620(List.of(Boolean.TRUE, Boolean.FALSE));
    }

    /** A builder whose values are labelled by {@code valueToText}, starting at {@code initial}. */
    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText, T initial) {
        return new class_5677<>(valueToText, initial);
    }

    /** Moves to the next value (wrapping), updates the label and calls the callback. */
    @Override
    public void method_25306(class_11907 input) {
        if (values.isEmpty()) return;
        // Always steps forward; the game steps backward when Shift is held.
        index = (index + 1) % values.size();
        value = values.get(index);
        updateMessage();
        callback.onValueChange(this, value);
    }

    private void updateMessage() {
        method_25355(class_2561.method_43470(optionText.getString() + ": " + valueToText.apply(value).getString()));
    }

    @Override
    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        drawButton(context);
    }

    /** Told the new value after each press. */
    @FunctionalInterface
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    /** Builds a cycling button: values, then position, size, option label and callback. */
    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private final T initial;
        private final List<T> values = new ArrayList<>();

        public class_5677(Function<T, class_2561> valueToText, T initial) {
            this.valueToText = valueToText;
            this.initial = initial;
        }

        /** The values to step through, in order. */
        public class_5677<T> method_32620(Collection<T> values) {
            this.values.clear();
            this.values.addAll(values);
            return this;
        }

        /** Makes the button. With no values given, the initial value is the only one. */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText,
                class_5679<T> callback) {
            // The game's builder throws without values; here the initial value stands alone.
            List<T> list = values.isEmpty() ? List.of(initial) : List.copyOf(values);
            return new class_5676<>(x, y, width, height, optionText, list, valueToText, initial, callback);
        }
    }
}
