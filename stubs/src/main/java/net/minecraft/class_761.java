// Stand-in for Minecraft's class_761 (the level renderer): adds the weather and cloud passes to a
// frame and records what each drew.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

/** Builds the level's render passes. */
public class class_761 {

    private final class_310 client;

    /** What the last frame got: whether each pass was added, the weather drawn, the cloud setting drawn. */
    public boolean weatherPassAdded;
    /** "rain", "thunder" or "none", from the level; null when no weather pass was added. */
    public String weatherDrawn;
    public boolean cloudsPassAdded;
    public class_4063 cloudsDrawn;

    public class_761(class_310 client) {
        this.client = client;
    }

    /** Forgets the last frame's passes; called before a new frame is built. */
    public void beginFrame() {
        this.weatherPassAdded = false;
        this.weatherDrawn = null;
        this.cloudsPassAdded = false;
        this.cloudsDrawn = null;
    }

    /** Adds the weather pass: rain or thunder as the level has it. */
    public void method_62203(class_9909 frame, GpuBufferSlice fogBuffer) {
        class_638 level = this.client.field_1687;
        if (level != null && level.method_8546()) {
            this.weatherDrawn = "thunder";
        } else if (level != null && level.method_8419()) {
            this.weatherDrawn = "rain";
        } else {
            this.weatherDrawn = "none";
        }
        this.weatherPassAdded = true;
    }

    /** Adds the cloud pass unless clouds are off. */
    public void method_62204(class_9909 frame, class_4063 cloudStatus, class_243 cameraPosition, long gameTime,
            float partialTick, int cloudColor, float cloudHeight) {
        if (cloudStatus == class_4063.OFF) return;
        this.cloudsPassAdded = true;
        this.cloudsDrawn = cloudStatus;
    }
}
