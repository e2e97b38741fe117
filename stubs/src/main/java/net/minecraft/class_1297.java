// Stand-in for Minecraft's class_1297 (an entity): identity, position, motion, look angles and movement flags
// as plain state, with the position and distance maths done for real.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    public String name = "Entity";
    public UUID uuid = UUID.randomUUID();

    public double x;
    public double y;
    public double z;
    /** Height of the eyes above the feet. */
    public double eyeHeight = 1.62;
    /** Motion per tick. */
    public class_243 velocity = new class_243(0.0, 0.0, 0.0);
    /** Degrees; 0 looks along +z, 90 along -x. */
    public float yaw;
    /** Degrees; positive looks down. */
    public float pitch;

    /** Blocks fallen since last on the ground. */
    public double field_6017;

    public boolean onGround = true;
    public boolean inWater;
    public boolean riding;
    public boolean sprinting;
    public boolean sneaking;
    public int air = 300;
    public int maxAir = 300;
    public boolean removed;

    /** The display name. */
    public class_2561 method_5477() {
        // Always the plain name field here, unlike Minecraft, which prefers a custom name, else
        // the entity type's name.
        return class_2561.method_43470(this.name);
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    /** Position of the feet. */
    public class_243 method_73189() {
        return new class_243(this.x, this.y, this.z);
    }

    /** Position of the eyes. */
    public class_243 method_33571() {
        // The eye height stays fixed here even when sneaking, unlike Minecraft, where it follows
        // the pose.
        return new class_243(this.x, this.y + this.eyeHeight, this.z);
    }

    /** The block the feet are in (coordinates floored, so -0.5 is block -1). */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    /** Unit vector the entity looks along, from yaw and pitch. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(this.yaw);
        double pitchRad = Math.toRadians(this.pitch);
        double horizontal = Math.cos(pitchRad);
        return new class_243(-Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    /** Distance between the two entities' feet. */
    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /** Squared distance between the two entities' feet. */
    public double method_5858(class_1297 other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_24828() {
        return this.onGround;
    }

    public boolean method_5799() {
        return this.inWater;
    }

    public boolean method_5765() {
        return this.riding;
    }

    public boolean method_5624() {
        return this.sprinting;
    }

    public boolean method_18276() {
        return this.sneaking;
    }

    public int method_5669() {
        return this.air;
    }

    public int method_5748() {
        return this.maxAir;
    }

    public boolean method_31481() {
        return this.removed;
    }
}
