// Stand-in for Minecraft's class_703 (a particle): its options, position, motion and age as plain state.
package net.minecraft;

/** One live particle. */
public class class_703 {

    public final class_2394 options;
    public double x;
    public double y;
    public double z;
    public double xd;
    public double yd;
    public double zd;
    /** Ticks lived so far; the particle engine removes it once this reaches {@link #lifetime}. */
    public int age;
    public int lifetime = 20;

    public class_703(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
        this.options = options;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    /** Moves by its motion and ages one tick. */
    public void tick() {
        this.x += this.xd;
        this.y += this.yd;
        this.z += this.zd;
        this.age++;
    }

    public boolean isAlive() {
        return this.age < this.lifetime;
    }
}
