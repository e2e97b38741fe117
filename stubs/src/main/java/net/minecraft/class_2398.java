// Stand-in for Minecraft's class_2398 (the particle type constants): the types the particle filter compares, plus crit.
package net.minecraft;

/** Particle type constants. Each simple type is also usable as its own particle options. */
public final class class_2398 {

    /** Explosion puff. */
    public static final Simple field_11236 = new Simple("explosion");
    /** Explosion emitter (the big blast). */
    public static final Simple field_11221 = new Simple("explosion_emitter");
    /** Explosion flash. */
    public static final Simple field_17909 = new Simple("flash");
    /** Potion particles: entity effect, effect and instant effect. */
    public static final Simple field_11245 = new Simple("entity_effect");
    public static final Simple field_11226 = new Simple("effect");
    public static final Simple field_11213 = new Simple("instant_effect");
    /** Critical hit sparks; not filtered by anything. */
    public static final Simple CRIT = new Simple("crit");

    /** A type without extra data: it is its own particle options. */
    public static final class Simple extends class_2396<Simple> implements class_2394 {

        public Simple(String id) {
            super(id);
        }

        @Override
        public class_2396<?> method_10295() {
            return this;
        }
    }
}
