/*
 * Packet record pairing a player UUID with a PoseType; the buffer constructor and write handle the
 * two components in the same order, CODEC links them, and method_56479 returns the ID from
 * ModPackets.SYNC_DISGUISE_STATE_S2C_ID.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.networking.ModPackets;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record S2C_SyncDisguiseStatePacket(UUID playerUuid, PoseType pose) implements class_8710 {
    public static final class_8710.class_9154<S2C_SyncDisguiseStatePacket> ID = new class_8710.class_9154<>(ModPackets.SYNC_DISGUISE_STATE_S2C_ID);
    public static final class_9139<class_2540, S2C_SyncDisguiseStatePacket> CODEC =
            class_9139.method_56438(S2C_SyncDisguiseStatePacket::write, S2C_SyncDisguiseStatePacket::new);

    public S2C_SyncDisguiseStatePacket(class_2540 buf) {
        // Reads the UUID first and then the pose, matching write; changing the order on only one
        // side would misread the data.
        this(buf.method_10790(), buf.method_10818(PoseType.class));
    }

    public void write(class_2540 buf) {
        buf.method_10797(this.playerUuid);
        buf.method_10817(this.pose);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
