package dev.cyvaza.gui;

import net.minecraft.class_310;

/** Defers opening the main screen until a client tick where no other screen is open. */
public final class ScreenOpener {
    /**
     * Only a flag, with no locking, so it is meant to be set and read on the client thread.
     */
    private static boolean pending;

    private ScreenOpener() {
    }

    public static void request() {
        pending = true;
    }

    public static void tick(class_310 mc) {
        // Waits while any screen is open. The request stays queued until a tick finds the screen
        // field null.
        if (pending && mc.field_1755 == null) {
            pending = false;
            mc.method_1507(new CyvaZaScreen(null));
        }
    }
}
