/*
 * Classifies the local player's movement into a Cobblemon pose on each client tick, but only while
 * a disguise entity exists for the player's UUID. It then sends that pose to the server in a
 * C2S_UpdateDisguiseStatePacket. The last sent pose is kept in static state, so a packet goes out
 * only on change.
 */
package com.cyronix.polypokemon.event;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.disguise.DisguiseRenderManager;
import com.cyronix.polypokemon.networking.packet.C2S_UpdateDisguiseStatePacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientTickHandler {
    private static PoseType lastSentPose = null;

    public static void onClientTick(class_310 client) {
        if (client.field_1724 == null) return;

        boolean isDisguised = DisguiseRenderManager.getDisguiseEntity(client.field_1724.method_5667()) != null;

        if (!isDisguised) {
            // Clearing to null means the first tick after disguising again always sends, since no
            // PoseType equals null.
            lastSentPose = null;
            return;
        }

        PoseType currentPose;
        // Checks run in priority order and the first match wins, so SLEEP beats FLY, FLY beats
        // SWIM, and SWIM beats WALK.
        if (client.field_1724.method_6113()) {
            currentPose = PoseType.SLEEP;
        } else if (client.field_1724.method_6128() || client.field_1724.method_31549().field_7479) {
            currentPose = PoseType.FLY;
        } else if (client.field_1724.method_5681() || client.field_1724.method_5771()) {
            currentPose = PoseType.SWIM;
        } else if (client.field_1724.method_18798().method_37268() > 0.000001) {
            currentPose = PoseType.WALK;
        } else {
            currentPose = PoseType.STAND;
        }

        // Only notify the server when the pose actually changes
        if (currentPose != lastSentPose) {
            lastSentPose = currentPose;
            ClientPlayNetworking.send(new C2S_UpdateDisguiseStatePacket(currentPose));
        }
    }
}
