// Stand-in for Minecraft's class_640 (a player-list entry): the player's id, name and ping.
package net.minecraft;

import java.util.UUID;

public class class_640 {

    public final UUID profileId;
    public final String name;
    /** Ping in milliseconds. */
    public int latency;

    public class_640(UUID profileId, String name, int latency) {
        this.profileId = profileId;
        this.name = name;
        this.latency = latency;
    }

    public int method_2959() {
        return this.latency;
    }
}
