/*
 * Registers the codecs for the disguise state pair: the client-to-server pose update and the
 * server-to-client sync. This is needed before ClientTickHandler can send the update or ModPackets
 * can relay the sync.
 */
package com.cyronix.polypokemon.networking;

import com.cyronix.polypokemon.networking.packet.C2S_UpdateDisguiseStatePacket;
import com.cyronix.polypokemon.networking.packet.S2C_SyncDisguiseStatePacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class ModPayloads {
    public static void register() {
        PayloadTypeRegistry.playC2S().register(C2S_UpdateDisguiseStatePacket.ID, C2S_UpdateDisguiseStatePacket.CODEC);
        PayloadTypeRegistry.playS2C().register(S2C_SyncDisguiseStatePacket.ID, S2C_SyncDisguiseStatePacket.CODEC);
    }
}
