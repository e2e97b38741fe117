// Stand-in for Minecraft's class_702 (the particle engine): makes particles, keeps and ages them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Makes particles and keeps the live ones. */
public class class_702 {

    /** Live particles. */
    public final List<class_703> particles = new ArrayList<>();
    /** Particles made since start. */
    public int particlesMade;

    /** Makes one particle of the given options at a position with a motion, and keeps it. */
    public class_703 method_3056(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
        class_703 particle = new class_703(options, x, y, z, xd, yd, zd);
        this.particles.add(particle);
        this.particlesMade++;
        return particle;
    }

    /** Ages every particle one tick and drops the ones that have lived out their lifetime. */
    public void tick() {
        for (class_703 particle : this.particles) {
            particle.tick();
        }
        this.particles.removeIf(particle -> !particle.isAlive());
    }
}
