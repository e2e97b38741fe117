// The game console's world part: makes the overworld level the local player stands in (and drops it on
// disconnect), does the world's own per-tick work, and applies the console's world and player state verbs
// (health, pos, give, effect, mob, player, target, hurtby ...), each answering with one short line.
package host;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5217;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;

public final class WorldState {

    /** Ping of the local player's list entry on joining. */
    private static final int START_PING = 42;

    /** Effects other than the ones the registry stand-in names, made once per id so they compare equal. */
    private static final Map<String, class_6880<class_1291>> EFFECTS = new HashMap<>();

    /** Entities told to swing by `entity NAME swing` since the last tick; they swing through the next tick. */
    private static final Set<class_1309> freshSwings = new HashSet<>();
    /** The interaction manager's attack count at the last tick; a rise means the local player swung. */
    private static int attacksSeen;

    private WorldState() {
    }

    /** A hostile mob: a living entity with the hostile marker. */
    static final class HostileMob extends class_1309 implements class_1569 {
        HostileMob(String name) {
            this.name = name;
        }
    }

    /** Joins the world: an overworld level with the local player, the interaction manager and the connection. */
    public static void enter(class_310 client) {
        class_638 level = new class_638();
        class_746 player = new class_746();
        player.name = "Player";
        player.x = 0.5;
        player.y = 64.0;
        player.z = 0.5;
        player.health = 20.0F;
        player.maxHealth = 20.0F;
        player.foodData.foodLevel = 20;
        level.entities.add(player);

        class_634 listener = new class_634();
        listener.playerList.put(player.uuid, new class_640(START_PING));
        listener.serverBrand = "vanilla";

        client.field_1687 = level;
        client.field_1724 = player;
        client.field_1761 = new class_636();
        client.networkHandler = listener;
        client.field_1765 = null;
        freshSwings.clear();
        attacksSeen = 0;
    }

    /** Leaves the world: no player, level, interaction manager, connection or crosshair target. */
    public static void leave(class_310 client) {
        client.field_1724 = null;
        client.field_1687 = null;
        client.field_1761 = null;
        client.networkHandler = null;
        client.field_1765 = null;
        freshSwings.clear();
        attacksSeen = 0;
    }

    /**
     * The world's part of one tick: cooldowns, attack charge, hurt time, effect durations and item use
     * advance; swings from the tick before end; the time of day moves on by one.
     */
    public static void tick(class_310 client) {
        class_638 level = client.field_1687;
        if (level == null) {
            return;
        }
        int attacks = client.field_1761 != null ? client.field_1761.attacks : 0;
        boolean playerSwung = attacks != attacksSeen;
        attacksSeen = attacks;

        for (class_1297 entity : new ArrayList<>(level.entities)) {
            if (!(entity instanceof class_1309 living)) {
                continue;
            }
            if (living instanceof class_1657 player) {
                player.cooldowns.update();
                player.ticksSinceAttack++;
            }
            if (living.field_6235 > 0) {
                living.field_6235--;
            }
            Iterator<class_1293> effects = living.effects.values().iterator();
            while (effects.hasNext()) {
                class_1293 effect = effects.next();
                if (effect.duration == class_1293.INFINITE) {
                    continue;
                }
                effect.duration--;
                if (effect.duration <= 0) {
                    effects.remove();
                }
            }
            if (!living.useItem.method_7960()) {
                living.useTicks++;
            }
            // A swing lasts the tick it was made in: the local player's from this tick's attack, others'
            // from `entity NAME swing` since the last tick.
            boolean swingsNow = living == client.field_1724 ? playerSwung : freshSwings.contains(living);
            if (!swingsNow) {
                living.field_6252 = false;
            }
        }
        freshSwings.clear();
        // In the game the time of day stands still while the daylight cycle rule is off. Here it
        // always moves on by one each tick while a level exists.
        level.timeOfDay++;
    }

    /** Applies one world verb line; false when the first word is not a world verb. */
    public static boolean apply(class_310 client, String[] words, PrintStream out) {
        String usage = usage(words[0]);
        if (usage == null) {
            return false;
        }
        if (client.field_1724 == null || client.field_1687 == null) {
            out.println("[error] not in a world");
            return true;
        }
        try {
            out.println(run(client, words));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            out.println("usage: " + usage);
        } catch (IllegalArgumentException e) {
            out.println("[error] " + e.getMessage());
        }
        return true;
    }

    /** The grammar of a verb, or null when it is not a world verb. */
    private static String usage(String verb) {
        return switch (verb) {
            case "health" -> "health H [MAX]";
            case "food" -> "food LEVEL [SATURATION]";
            case "air" -> "air N";
            case "armor" -> "armor N [TOUGHNESS]";
            case "pos" -> "pos X Y Z";
            case "vel" -> "vel X Y Z (blocks per tick)";
            case "fall" -> "fall DIST";
            case "ground" -> "ground on|off";
            case "look" -> "look YAW PITCH";
            case "sneak" -> "sneak on|off";
            case "sprint" -> "sprint on|off";
            case "blocking" -> "blocking on|off";
            case "glide" -> "glide on|off";
            case "use" -> "use ITEM|none";
            case "give" -> "give SLOT ITEM|none [COUNT] [DAMAGE[/MAX]]  (SLOT: mainhand offhand head chest legs feet or 0-40)";
            case "select" -> "select N (0-8)";
            case "place" -> "place  (places one block from the main hand)";
            case "enchant" -> "enchant SLOT NAME LEVEL";
            case "effect" -> "effect NAME SECONDS|inf [AMPLIFIER]  (SECONDS 0 removes)";
            case "cooldown" -> "cooldown ITEM TICKS";
            case "xp" -> "xp LEVEL PROGRESS (0-1)";
            case "time" -> "time TICKS";
            case "weather" -> "weather clear|rain|thunder";
            case "difficulty" -> "difficulty peaceful|easy|normal|hard";
            case "gamemode" -> "gamemode survival|creative|adventure|spectator";
            case "dimension" -> "dimension overworld|nether|end|NAMESPACE:PATH";
            case "biome" -> "biome ID";
            case "setblock" -> "setblock X Y Z NAME|air";
            case "light" -> "light X Y Z N";
            case "spawn" -> "spawn X Y Z";
            case "mob" -> "mob NAME X Y Z";
            case "player" -> "player NAME X Y Z [PING]";
            case "entity" -> "entity NAME health H [MAX] | look YAW PITCH | pos X Y Z | armor N | swing | remove";
            case "target" -> "target NAME | target block X Y Z | target none";
            case "hurtby" -> "hurtby NAME [DAMAGE]";
            case "die" -> "die";
            case "respawn" -> "respawn";
            case "event" -> "event NAME|self BYTE";
            case "ping" -> "ping MS";
            case "brand" -> "brand NAME";
            default -> null;
        };
    }

    /** Runs a world verb and returns its confirmation line. */
    private static String run(class_310 client, String[] w) {
        class_746 player = client.field_1724;
        class_638 level = client.field_1687;
        switch (w[0]) {
            case "health" -> {
                if (w.length > 2) {
                    player.maxHealth = f(w[2]);
                }
                // The game keeps health between 0 and the maximum. Here only the maximum caps it,
                // so a negative H is stored as given.
                player.health = Math.min(f(w[1]), player.maxHealth);
                return "health " + player.health + "/" + player.maxHealth;
            }
            case "food" -> {
                player.foodData.foodLevel = i(w[1]);
                if (w.length > 2) {
                    player.foodData.saturation = f(w[2]);
                }
                return "food " + player.foodData.foodLevel + " saturation " + player.foodData.saturation;
            }
            case "air" -> {
                player.air = i(w[1]);
                return "air " + player.air + "/" + player.maxAir;
            }
            case "armor" -> {
                player.armor = i(w[1]);
                if (w.length > 2) {
                    player.attributes.put(class_5134.field_23725, d(w[2]));
                }
                return "armor " + player.armor + " toughness " + player.method_45325(class_5134.field_23725);
            }
            case "pos" -> {
                setPos(player, w, 1);
                return "pos " + player.x + " " + player.y + " " + player.z;
            }
            case "vel" -> {
                player.velocity = new class_243(d(w[1]), d(w[2]), d(w[3]));
                return "velocity " + player.velocity.field_1352 + " " + player.velocity.field_1351 + " "
                        + player.velocity.field_1350 + " per tick";
            }
            case "fall" -> {
                player.field_6017 = d(w[1]);
                player.onGround = player.field_6017 <= 0.0;
                return "fall distance " + player.field_6017 + (player.onGround ? ", on the ground" : ", in the air");
            }
            case "ground" -> {
                player.onGround = onOff(w[1]);
                if (player.onGround) {
                    player.field_6017 = 0.0;
                }
                return player.onGround ? "on the ground" : "in the air";
            }
            case "look" -> {
                player.yaw = f(w[1]);
                player.pitch = f(w[2]);
                return "look yaw " + player.yaw + " pitch " + player.pitch;
            }
            case "sneak" -> {
                player.sneaking = onOff(w[1]);
                return "sneaking " + w[1];
            }
            case "sprint" -> {
                player.sprinting = onOff(w[1]);
                return "sprinting " + w[1];
            }
            case "blocking" -> {
                player.blocking = onOff(w[1]);
                return "blocking " + w[1];
            }
            case "glide" -> {
                player.gliding = onOff(w[1]);
                return "gliding " + w[1];
            }
            case "use" -> {
                class_1792 item = item(w[1]);
                if (item == class_1802.AIR) {
                    // Letting go of a crossbow drawn for its whole pull time leaves it loaded.
                    class_1799 used = player.useItem;
                    // In the game, drawing a crossbow outside creative mode needs ammunition,
                    // which loading takes. Here no ammunition is checked or used up, and only the
                    // ticks held decide.
                    boolean loads = used.method_7909() instanceof class_1764
                            && player.useTicks >= class_1764.method_7775(used, player);
                    if (loads) {
                        used.charged = true;
                    }
                    player.useItem = class_1799.field_8037;
                    player.useTicks = 0;
                    return loads ? "using nothing, crossbow loaded" : "using nothing";
                }
                // The held stack of that item is the one used; otherwise a fresh one.
                class_1799 stack = player.method_6047();
                if (!stack.method_31574(item)) {
                    stack = player.method_6079();
                }
                if (!stack.method_31574(item)) {
                    stack = new class_1799(item);
                }
                player.useItem = stack;
                player.useTicks = 0;
                return "using " + item.id;
            }
            case "give" -> {
                int slot = slot(player, w[1]);
                class_1792 item = item(w[2]);
                class_1799 stack = class_1799.field_8037;
                if (item != class_1802.AIR) {
                    stack = new class_1799(item, w.length > 3 ? i(w[3]) : 1);
                    if (w.length > 4) {
                        String[] damage = w[4].split("/");
                        if (damage.length > 1) {
                            stack.maxDamage = i(damage[1]);
                        }
                        if (stack.maxDamage <= 0) {
                            throw new IllegalArgumentException(item.id + " has no durability; give DAMAGE/MAX");
                        }
                        stack.damage = i(damage[0]);
                    }
                }
                player.inventory.set(slot, stack);
                return w[1] + ": " + stack;
            }
            case "place" -> {
                // Placing shrinks the held stack itself, as the game does.
                class_1799 stack = player.method_6047();
                // In the game, placing a block in creative mode leaves the stack as it is. Here
                // the count drops by one whatever the game mode.
                stack.count--;
                return "mainhand: " + stack;
            }
            case "select" -> {
                int n = i(w[1]);
                if (n < 0 || n > 8) {
                    throw new IllegalArgumentException("hotbar slot is 0-8");
                }
                if (n != player.inventory.selected) {
                    // Changing the hotbar slot starts the attack charge over.
                    player.ticksSinceAttack = 0;
                }
                player.inventory.selected = n;
                return "selected slot " + n + ": " + player.method_6047();
            }
            case "enchant" -> {
                class_1799 stack = player.inventory.method_5438(slot(player, w[1]));
                if (stack.method_7960()) {
                    throw new IllegalArgumentException(w[1] + " is empty");
                }
                stack.enchantments.put(class_1887.named(displayName(w[2])), i(w[3]));
                return w[1] + ": " + stack;
            }
            case "effect" -> {
                class_6880<class_1291> holder = effect(w[1]);
                int duration = w[2].startsWith("inf") ? class_1293.INFINITE : Math.round(f(w[2]) * 20.0F);
                if (duration == 0) {
                    player.effects.remove(holder);
                    return "effect " + holder.method_55840() + " removed";
                }
                int amplifier = w.length > 3 ? i(w[3]) : 0;
                player.effects.put(holder, new class_1293(holder, duration, amplifier));
                return "effect " + holder.method_55840() + " amplifier " + amplifier + ", "
                        + (duration == class_1293.INFINITE ? "infinite" : duration + " ticks");
            }
            case "cooldown" -> {
                class_1792 item = item(w[1]);
                player.cooldowns.set(item, i(w[2]));
                return "cooldown " + item.id + " " + w[2] + " ticks";
            }
            case "xp" -> {
                float progress = f(w[2]);
                if (progress < 0.0F || progress > 1.0F) {
                    throw new IllegalArgumentException("progress is 0 to 1");
                }
                player.field_7520 = i(w[1]);
                player.field_7510 = progress;
                return "xp level " + player.field_7520 + " progress " + player.field_7510;
            }
            case "time" -> {
                level.timeOfDay = Long.parseLong(w[1]);
                return "time " + level.timeOfDay;
            }
            case "weather" -> {
                switch (w[1]) {
                    case "clear" -> { level.raining = false; level.thundering = false; }
                    case "rain" -> { level.raining = true; level.thundering = false; }
                    case "thunder" -> { level.raining = true; level.thundering = true; }
                    default -> throw new IllegalArgumentException("weather is clear, rain or thunder");
                }
                return "weather " + w[1];
            }
            case "difficulty" -> {
                try {
                    level.levelData.difficulty = class_1267.valueOf(w[1].toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("difficulty is peaceful, easy, normal or hard");
                }
                return "difficulty " + level.levelData.difficulty.displayName;
            }
            case "gamemode" -> {
                if (client.field_1761 == null) {
                    throw new IllegalArgumentException("no interaction manager");
                }
                client.field_1761.gameMode = switch (w[1]) {
                    case "survival" -> class_1934.field_9215;
                    case "creative" -> class_1934.field_9220;
                    case "adventure" -> class_1934.field_9216;
                    case "spectator" -> class_1934.field_9219;
                    default -> throw new IllegalArgumentException("game mode is survival, creative, adventure or spectator");
                };
                return "gamemode " + w[1];
            }
            case "dimension" -> {
                level.dimension = switch (w[1]) {
                    case "overworld" -> class_1937.field_25179;
                    case "nether", "the_nether" -> class_1937.field_25180;
                    case "end", "the_end" -> class_1937.field_25181;
                    default -> new class_5321<>(id(w[1]));
                };
                return "dimension " + level.dimension;
            }
            case "biome" -> {
                level.biomeManager.biome = new class_6880.Ref<>(id(w[1]).toString(), new class_1959());
                return "biome " + level.biomeManager.biome.method_55840();
            }
            case "setblock" -> {
                class_2338 pos = blockPos(w, 1);
                if (w.length < 5) {
                    throw new IndexOutOfBoundsException();
                }
                String name = String.join("_", List.of(w).subList(4, w.length));
                if (name.equalsIgnoreCase("air")) {
                    level.blocks.remove(pos);
                } else {
                    // The game's setblock accepts only a registered block id. Here any name makes
                    // a block, stored under its display name, so "oak_log" becomes "Oak Log".
                    level.blocks.put(pos, new class_2680(new class_2248(displayName(name))));
                }
                return "block " + pos + " " + level.method_8320(pos).block.name;
            }
            case "light" -> {
                class_2338 pos = blockPos(w, 1);
                int light = i(w[4]);
                if (light <= 0) {
                    level.blockLight.remove(pos);
                } else {
                    // The game's block light runs from 0 to 15. Here any positive level is kept as
                    // given, and zero or less clears the entry.
                    level.blockLight.put(pos, light);
                }
                return "light " + pos + " " + light;
            }
            case "spawn" -> {
                level.levelData.respawn = new class_5217.class_12064(level.dimension, blockPos(w, 1));
                return "spawn " + level.levelData.respawn.pos + " in " + level.dimension;
            }
            case "mob" -> {
                HostileMob mob = new HostileMob(w[1]);
                setPos(mob, w, 2);
                level.entities.add(mob);
                return "mob " + mob.name + " at " + mob.x + " " + mob.y + " " + mob.z + ", health " + mob.health;
            }
            case "player" -> {
                if (w[1].equals(player.name)) {
                    throw new IllegalArgumentException(w[1] + " is the local player");
                }
                int ping = w.length > 5 ? i(w[5]) : 0;
                class_742 other = new class_742();
                other.name = w[1];
                setPos(other, w, 2);
                // A player of that name already here leaves first.
                class_1297 old = find(level, w[1]);
                if (old instanceof class_742) {
                    remove(client, old);
                    if (client.networkHandler != null) {
                        client.networkHandler.playerList.remove(old.uuid);
                    }
                }
                level.entities.add(other);
                if (client.networkHandler != null) {
                    client.networkHandler.playerList.put(other.uuid, new class_640(ping));
                }
                return "player " + other.name + " at " + other.x + " " + other.y + " " + other.z + ", ping " + ping;
            }
            case "entity" -> {
                class_1297 entity = entity(client, w[1]);
                switch (w[2]) {
                    case "health" -> {
                        class_1309 living = living(entity);
                        if (w.length > 4) {
                            living.maxHealth = f(w[4]);
                        }
                        living.health = Math.min(f(w[3]), living.maxHealth);
                        return entity.name + " health " + living.health + "/" + living.maxHealth;
                    }
                    case "look" -> {
                        entity.yaw = f(w[3]);
                        entity.pitch = f(w[4]);
                        return entity.name + " look yaw " + entity.yaw + " pitch " + entity.pitch;
                    }
                    case "pos" -> {
                        setPos(entity, w, 3);
                        return entity.name + " pos " + entity.x + " " + entity.y + " " + entity.z;
                    }
                    case "armor" -> {
                        class_1309 living = living(entity);
                        living.armor = i(w[3]);
                        return entity.name + " armor " + living.armor;
                    }
                    case "swing" -> {
                        class_1309 living = living(entity);
                        living.field_6252 = true;
                        freshSwings.add(living);
                        return entity.name + " swings";
                    }
                    case "remove" -> {
                        if (entity == player) {
                            throw new IllegalArgumentException("the local player leaves with disconnect");
                        }
                        remove(client, entity);
                        return entity.name + " removed";
                    }
                    default -> throw new IndexOutOfBoundsException();
                }
            }
            case "target" -> {
                if (w[1].equals("none")) {
                    client.field_1765 = null;
                    return "target none";
                }
                if (w[1].equals("block") && w.length > 4) {
                    class_2338 pos = blockPos(w, 2);
                    client.field_1765 = new class_3965(new class_243(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5), pos);
                    return "target block " + pos + " " + level.method_8320(pos).block.name;
                }
                class_1297 entity = entity(client, w[1]);
                if (entity == player) {
                    throw new IllegalArgumentException("the crosshair cannot target the local player");
                }
                class_243 hit = entity.method_33571();
                client.field_1765 = new class_3966(entity, hit);
                return String.format(Locale.ROOT, "target %s, %.2f from the eyes", entity.name,
                        player.method_33571().method_1022(hit));
            }
            case "hurtby" -> {
                class_1297 attacker = entity(client, w[1]);
                float damage = w.length > 2 ? f(w[2]) : 1.0F;
                // The game lowers damage by armor, toughness and resistance, and it skips hits
                // during the invulnerability time after a hit. Here the full amount comes off
                // health, stopping at 0.
                player.health = Math.max(0.0F, player.health - damage);
                player.field_6235 = 10;
                player.lastDamageSource = new class_1282(attacker);
                return "hurt by " + attacker.name + " for " + damage + ", health " + player.health + "/" + player.maxHealth;
            }
            case "die" -> {
                player.health = 0.0F;
                return "died at " + player.x + " " + player.y + " " + player.z;
            }
            case "respawn" -> {
                // Respawning in the game makes a new player at the spawn point with its effects
                // cleared. Here only health goes back to the maximum, and the player keeps its
                // position and effects.
                player.health = player.maxHealth;
                return "respawned, health " + player.health + "/" + player.maxHealth;
            }
            case "event" -> {
                class_1309 living = living(entity(client, w[1]));
                byte id = (byte) i(w[2]);
                living.method_5711(id);
                return "event " + id + " on " + living.name;
            }
            case "ping" -> {
                class_634 listener = connection(client);
                class_640 entry = listener.playerList.get(player.uuid);
                if (entry == null) {
                    entry = new class_640(0);
                    listener.playerList.put(player.uuid, entry);
                }
                entry.latency = i(w[1]);
                return "ping " + entry.latency;
            }
            case "brand" -> {
                if (w.length < 2) {
                    throw new IndexOutOfBoundsException();
                }
                connection(client).serverBrand = String.join(" ", List.of(w).subList(1, w.length));
                return "brand " + client.networkHandler.serverBrand;
            }
            default -> throw new IllegalStateException("no world verb " + w[0]);
        }
    }

    // --- Lookups ------------------------------------------------------------------

    /** The entity of that name (the first one, for mobs sharing a name); "self" is the local player. */
    private static class_1297 entity(class_310 client, String name) {
        if (name.equals("self")) {
            return client.field_1724;
        }
        class_1297 entity = find(client.field_1687, name);
        if (entity == null) {
            throw new IllegalArgumentException("no entity named " + name);
        }
        return entity;
    }

    private static class_1297 find(class_638 level, String name) {
        for (class_1297 entity : level.entities) {
            if (entity.name.equals(name)) {
                return entity;
            }
        }
        return null;
    }

    private static class_1309 living(class_1297 entity) {
        if (entity instanceof class_1309 living) {
            return living;
        }
        throw new IllegalArgumentException(entity.name + " is not a living entity");
    }

    /** Takes an entity out of the level; the crosshair lets go of it. */
    private static void remove(class_310 client, class_1297 entity) {
        entity.removed = true;
        client.field_1687.entities.remove(entity);
        if (client.field_1765 instanceof class_3966 hit && hit.method_17782() == entity) {
            client.field_1765 = null;
        }
    }

    private static class_634 connection(class_310 client) {
        if (client.networkHandler == null) {
            throw new IllegalArgumentException("not connected");
        }
        return client.networkHandler;
    }

    /** An item by plain id ("minecraft:" allowed); none, air and empty give the nothing item. */
    private static class_1792 item(String id) {
        String plain = id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id;
        if (plain.equals("none") || plain.equals("empty")) {
            return class_1802.AIR;
        }
        class_1792 item = class_1802.byId(plain);
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    /** Inventory index of a slot word: an equipment slot's plain name, or a number 0-40. */
    private static int slot(class_1657 player, String word) {
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5923().equals(word)) {
                return player.inventory.indexOf(slot);
            }
        }
        int index = i(word);
        if (index < 0 || index >= player.inventory.slots.length) {
            throw new IllegalArgumentException("slot is mainhand, offhand, head, chest, legs, feet or 0-40");
        }
        return index;
    }

    /** The effect with that id: the registry's own for speed and blindness, else one made by name. */
    private static class_6880<class_1291> effect(String word) {
        class_2960 id = id(word);
        if (id.equals(class_2960.method_60656("speed"))) {
            return class_1294.field_5910;
        }
        if (id.equals(class_2960.method_60656("blindness"))) {
            return class_1294.field_5919;
        }
        // No colour is known for other effects here; they show white.
        return EFFECTS.computeIfAbsent(id.toString(),
                key -> new class_6880.Ref<>(key, new class_1291(displayName(id.path), 0xFFFFFF)));
    }

    /** An id, "minecraft:" when no namespace is given. */
    private static class_2960 id(String word) {
        class_2960 id = class_2960.method_12829(word.toLowerCase(Locale.ROOT));
        if (id == null) {
            throw new IllegalArgumentException("bad id " + word);
        }
        return id;
    }

    /** "fire_protection" gives "Fire Protection"; "curse_of_binding" gives "Curse of Binding". */
    private static String displayName(String id) {
        StringBuilder out = new StringBuilder();
        for (String word : id.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            if (word.equalsIgnoreCase("of") && out.length() > 0) {
                out.append("of");
            } else {
                out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        return out.toString();
    }

    // --- Parsing ------------------------------------------------------------------

    private static void setPos(class_1297 entity, String[] w, int from) {
        double x = d(w[from]);
        double y = d(w[from + 1]);
        double z = d(w[from + 2]);
        entity.x = x;
        entity.y = y;
        entity.z = z;
    }

    private static class_2338 blockPos(String[] w, int from) {
        return new class_2338(i(w[from]), i(w[from + 1]), i(w[from + 2]));
    }

    private static boolean onOff(String word) {
        return switch (word) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException("say on or off");
        };
    }

    private static int i(String word) {
        return Integer.parseInt(word);
    }

    private static float f(String word) {
        return Float.parseFloat(word);
    }

    private static double d(String word) {
        return Double.parseDouble(word);
    }
}
