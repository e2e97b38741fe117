package dev.cyvaza.gui.settings;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.class_437;

/** One configurable row on a settings screen. */
public sealed interface Setting {
    String label();

    record Toggle(String label, BooleanSupplier get, Consumer<Boolean> set) implements Setting {
    }

    /**
     * min and max give the range the slider offers. The setter itself does not check them.
     */
    record Slider(String label, int min, int max, IntSupplier get, IntConsumer set) implements Setting {
    }

    /** ARGB color value. */
    record Color(String label, IntSupplier get, IntConsumer set) implements Setting {
    }

    /** {@code get}/{@code set} read/write the selected index into {@code options}. */
    record Choice(String label, List<String> options, IntSupplier get, IntConsumer set) implements Setting {
    }

    /** Row that opens another screen, given the current one as parent. */
    record Action(String label, Function<class_437, class_437> open) implements Setting {
    }
}
