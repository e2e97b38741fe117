// Stand-in for Minecraft's class_1109 (a positioned sound instance): a sound with pitch and volume.
package net.minecraft;

/** One sound to play. */
public class class_1109 {
    public final class_3414 sound;
    public final float pitch;
    public final float volume;

    public class_1109(class_3414 sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    /** A user-interface sound, not placed in the world. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }

    @Override
    public String toString() {
        return sound + " pitch " + pitch + " volume " + volume;
    }
}
