// Stand-in for Minecraft's class_634 (the client's connection to the server): the player list and the
// server brand as plain state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {

    /** Player-list entries by player id. */
    public final Map<UUID, class_640> playerList = new LinkedHashMap<>();
    public String serverBrand;

    /** The player-list entry of a player, or null. */
    public class_640 method_2871(UUID id) {
        return this.playerList.get(id);
    }

    public String method_52790() {
        return this.serverBrand;
    }
}
