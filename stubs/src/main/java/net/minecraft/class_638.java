// Stand-in for Minecraft's class_638 (the client level): the entities the client knows, players among them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {

    /** Every entity in the level, the local player included. */
    public final List<class_1297> entities = new ArrayList<>();

    public Iterable<class_1297> method_18112() {
        return this.entities;
    }

    public int method_18120() {
        return this.entities.size();
    }

    /** The players among {@link #entities}. */
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_742 player) {
                players.add(player);
            }
        }
        return players;
    }
}
