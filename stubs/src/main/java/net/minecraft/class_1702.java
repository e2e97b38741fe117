// Stand-in for Minecraft's class_1702 (a player's food data): food level and saturation.
package net.minecraft;

public class class_1702 {

    public int foodLevel = 20;
    public float saturation = 5.0F;

    public int method_7586() {
        return this.foodLevel;
    }

    public float method_7589() {
        return this.saturation;
    }
}
