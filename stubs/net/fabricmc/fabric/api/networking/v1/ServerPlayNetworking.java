// Stand-in for Fabric API's ServerPlayNetworking: payloads from a client to the server's receivers, and from the server to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, Context>> receivers = new HashMap<>();

    public record Context(class_3222 player) {
        public MinecraftServer server() { return player.method_5682(); }
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> handler) {
        receivers.put(id, (BiConsumer<class_8710, Context>) handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        player.inbox.add(PayloadTypeRegistry.playS2C().transmit(payload));
    }

    /** A payload that the player's client sent, reaching its receiver. */
    public static void receive(class_3222 player, class_8710 payload) {
        BiConsumer<class_8710, Context> receiver = receivers.get(payload.method_56479());
        if (receiver != null) receiver.accept(payload, new Context(player));
    }
}
