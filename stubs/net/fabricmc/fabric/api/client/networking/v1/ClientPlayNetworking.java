// Stand-in for Fabric API's ClientPlayNetworking: payloads from the server to the client's receivers, and from the client to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, Context>> receivers = new HashMap<>();

    public record Context(class_310 client) {}

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> handler) {
        receivers.put(id, (BiConsumer<class_8710, Context>) handler);
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        ServerPlayNetworking.receive(client.server.method_3760().method_14602(client.field_1724.method_5667()), PayloadTypeRegistry.playC2S().transmit(payload));
    }

    /** A payload from the server reaching its receiver; one with none is dropped. */
    public static void receive(class_8710 payload) {
        BiConsumer<class_8710, Context> receiver = receivers.get(payload.method_56479());
        if (receiver != null) receiver.accept(payload, new Context(class_310.method_1551()));
    }
}
