// Stand-in for Minecraft's class_640 (a player-list entry): the player's ping.
package net.minecraft;

public class class_640 {

    /** Ping in milliseconds. */
    public int latency;

    public class_640(int latency) {
        this.latency = latency;
    }

    public int method_2959() {
        return this.latency;
    }
}
