// Stand-in for Minecraft's class_243 (a 3D vector of doubles): x, y, z and the plain vector maths the mod uses.
package net.minecraft;

public class class_243 {

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** This vector minus the other. */
    public class_243 method_1020(class_243 other) {
        return new class_243(this.field_1352 - other.field_1352, this.field_1351 - other.field_1351, this.field_1350 - other.field_1350);
    }

    /** Unit vector in the same direction; a (near) zero vector stays zero. */
    public class_243 method_1029() {
        double length = Math.sqrt(this.field_1352 * this.field_1352 + this.field_1351 * this.field_1351 + this.field_1350 * this.field_1350);
        if (length < 1.0E-5) {
            return new class_243(0.0, 0.0, 0.0);
        }
        return new class_243(this.field_1352 / length, this.field_1351 / length, this.field_1350 / length);
    }

    /** Dot product. */
    public double method_1026(class_243 other) {
        return this.field_1352 * other.field_1352 + this.field_1351 * other.field_1351 + this.field_1350 * other.field_1350;
    }

    /** Distance to the other point. */
    public double method_1022(class_243 other) {
        double dx = other.field_1352 - this.field_1352;
        double dy = other.field_1351 - this.field_1351;
        double dz = other.field_1350 - this.field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
