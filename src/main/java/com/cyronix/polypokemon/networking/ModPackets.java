/*
 * Handles the client's disguise pose update on the server by relaying it as an
 * S2C_SyncDisguiseStatePacket tagged with the sender's UUID. The packet goes to the sender and to
 * the players tracking it.
 */
package com.cyronix.polypokemon.networking;

import com.cyronix.polypokemon.networking.packet.C2S_UpdateDisguiseStatePacket;
import com.cyronix.polypokemon.networking.packet.S2C_SyncDisguiseStatePacket;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ModPackets {
    public static final class_2960 UPDATE_DISGUISE_STATE_C2S_ID = class_2960.method_60655("polymorph", "update_disguise_state_c2s");
    public static final class_2960 SYNC_DISGUISE_STATE_S2C_ID = class_2960.method_60655("polymorph", "sync_disguise_state_s2c");

    public static void registerC2SPackets() {
        ServerPlayNetworking.registerGlobalReceiver(C2S_UpdateDisguiseStatePacket.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The player is read before queueing, and the packet is built and sent inside a task
            // run by the server.
            context.server().execute(() -> {
                S2C_SyncDisguiseStatePacket syncPacket = new S2C_SyncDisguiseStatePacket(player.method_5667(), payload.pose());

                // Relay the pose to everyone tracking the player and to the player itself
                for (class_3222 trackingPlayer : PlayerLookup.tracking(player)) {
                    ServerPlayNetworking.send(trackingPlayer, syncPacket);
                }
                // The sender gets the same packet so its own client can apply the pose it
                // reported.
                ServerPlayNetworking.send(player, syncPacket);
            });
        });
    }
}
