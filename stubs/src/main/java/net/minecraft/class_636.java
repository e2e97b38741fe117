// Stand-in for Minecraft's class_636 (the client's interaction manager): the game mode and the attack action.
package net.minecraft;

/** Performs the local player's actions on the world. */
public class class_636 {

    public class_1934 gameMode = class_1934.field_9215;
    /** Attacks made through {@link #method_2918}. */
    public int attacks;

    public class_1934 method_2920() {
        return this.gameMode;
    }

    /**
     * The player attacks the target: the player's attack charge starts over and a living target
     * shows its hurt animation.
     */
    public void method_2918(class_1657 player, class_1297 target) {
        // Resets the charge and hurt time only; the game sends the attack to the server and deals
        // damage.
        player.ticksSinceAttack = 0;
        if (target instanceof class_1309 living) {
            living.field_6235 = 10;
        }
        this.attacks++;
    }
}
