// The stand-in host's game: one integrated server and one client with one local player, driven by typed lines as the chat and the keys would.
package net.minecraft.client.main;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_7157;
import net.minecraft.class_742;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final int TICKS_PER_LINE = 5;
    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = new class_310(server);
    /**
     * The local player is always named Steve here, while Minecraft takes the name from the launch
     * options.
     */
    public final class_3222 player = new class_3222(server.world, UUID.randomUUID(), "Steve");
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    private final FabricClientCommandSource chat = message -> System.out.println("[chat] " + message.getString());

    public Main() {
        client.method_1561().renderers.put(class_742.class, new class_1007());
        client.method_1561().renderers.put(PokemonEntity.class, new PokemonEntity.Renderer());
        ClientCommandRegistrationCallback.EVENT.handlers.forEach(callback -> callback.register(commands, new class_7157()));
        player.method_5814(0.5, 64, 0.5);
        join();
        run();
    }

    /**
     * Launch arguments are ignored and lines are read from standard input, whereas Minecraft's
     * Main parses launch options and opens the game window.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) game.type(line);
    }

    /** A line typed in chat, or a word for the player's keys and menus; then the game runs on and draws a frame. */
    public void type(String line) {
        System.out.println("> " + line);
        if ((client.field_1724 == null) != line.equals("join")) {
            System.out.println(client.field_1724 == null ? "(on the title screen: type join)" : "(already in the world)");
            return;
        }
        String word = line.split(" ")[0];
        switch (word) {
            case "walk" -> act(0.2, false, false, false);
            case "stop" -> act(0, false, false, false);
            case "fly" -> {
                if (client.field_1724.method_31549().field_7478) act(0, true, false, false);
                else System.out.println("(you can't fly)");
            }
            case "swim" -> act(0.1, false, true, false);
            case "sleep" -> act(0, false, false, true);
            case "creative", "survival" -> {
                player.creative = word.equals("creative");
                player.abilities.field_7478 = player.creative;
                player.abilities.field_7479 &= player.creative;
                player.method_7355();
            }
            case "ceiling" -> {
                double x = Math.floor(player.x), y = Math.floor(player.y) + 2, z = Math.floor(player.z);
                server.world.blocks.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
            }
            case "quit" -> quit();
            case "join" -> join();
            case "tab" -> System.out.println("completions: " + commands.getCompletionSuggestions(line.replaceFirst("^tab /?", ""), chat));
            case "" -> {}
            default -> {
                if (!line.startsWith("/")) System.out.println("(unknown word: " + line + ")");
                else if (!commands.execute(line.substring(1), chat)) System.out.println("[chat] Unknown or incomplete command: " + line);
            }
        }
        run();
    }

    /** The player's movement keys, on both sides, as the client predicts it and the server is told. */
    private void act(double speed, boolean flying, boolean swimming, boolean sleeping) {
        for (class_1657 entity : List.of(player, client.field_1724)) {
            entity.method_18799(new class_243(speed, 0, 0));
            if (speed > 0) entity.yaw = entity.field_6283 = entity.field_6241 = -90;
            entity.method_31549().field_7479 = flying;
            entity.swimming = swimming;
            entity.sleeping = sleeping;
        }
    }

    /** Connects a player to the server, which tells the mod; its client reads what it is sent from its inbox. */
    public void connect(class_3222 joining) {
        server.method_3760().method_14571().add(joining);
        joining.method_7355();
        ServerPlayConnectionEvents.JOIN.handlers.forEach(handler -> handler.onPlayReady(new class_3244(joining), null, server));
    }

    private void join() {
        client.field_1687 = new class_1937(null);
        client.field_1724 = new class_742(client.field_1687, player.method_5667(), "Steve");
        client.field_1724.method_5814(player.x, player.y, player.z);
        connect(player);
        ClientPlayConnectionEvents.JOIN.handlers.forEach(handler -> handler.onPlayReady(null, null, client));
    }

    private void quit() {
        act(0, false, false, false);
        ServerPlayConnectionEvents.DISCONNECT.handlers.forEach(handler -> handler.onPlayDisconnect(new class_3244(player), server));
        server.method_3760().method_14571().remove(player);
        player.inbox.clear();
        client.field_1687 = null;
        client.field_1724 = null;
    }

    /** Ticks both sides, delivering what the server sent the local player, then draws a frame. */
    @SuppressWarnings("unchecked")
    private void run() {
        // Server and client tick by turns on one thread, and what the server sent arrives within
        // the same tick, whereas Minecraft runs the integrated server on a thread of its own and
        // sends packets over a connection.
        for (int tick = 0; tick < TICKS_PER_LINE; tick++) {
            server.tick();
            if (client.field_1724 != null) {
                List<Object> received = new ArrayList<>(player.inbox);
                player.inbox.clear();
                for (Object packet : received) {
                    if (packet instanceof class_8710 payload) ClientPlayNetworking.receive(payload);
                    else if (packet instanceof class_2561 message) System.out.println("[chat] " + message.getString());
                    else if (packet instanceof class_1656 abilities) client.field_1724.abilities = abilities;
                    else client.field_1724.effects = (Map<String, class_1293>) packet;
                }
            }
            client.tick();
        }
        class_742 self = client.field_1724;
        if (self == null) {
            System.out.println("frame: title screen");
            return;
        }
        class_4597 frame = new class_4597();
        ((class_1007) client.method_1561().method_3953(self)).method_4215(self, self.yaw, 1, new class_4587(), frame, 0xF000F0);
        System.out.println("frame: camera " + (client.field_1690.method_31044() == class_5498.field_26664 ? "first person" : "third person"));
        frame.drawn.forEach(drawn -> System.out.println("  Steve: " + drawn));
        System.out.printf("  hitbox %.1f x %.1f, may-fly %s, flying %s, water breathing %s%n", self.method_17681(), self.method_17682(),
                yesNo(self.abilities.field_7478), yesNo(self.abilities.field_7479), yesNo(self.effects.containsKey(class_1294.field_5923)));
    }

    private static String yesNo(boolean value) {
        return value ? "yes" : "no";
    }
}
