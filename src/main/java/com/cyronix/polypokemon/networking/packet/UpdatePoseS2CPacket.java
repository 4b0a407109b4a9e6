/*
 * Packet record holding a player UUID and a PoseType, encoded over class_9129 rather than
 * class_2540 by a CODEC that links the private buffer constructor and write; method_56479 returns
 * the ID from ModMessages.UPDATE_POSE_ID.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.networking.ModMessages;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record UpdatePoseS2CPacket(UUID playerUuid, PoseType pose) implements class_8710 {

    public static final class_8710.class_9154<UpdatePoseS2CPacket> ID = new class_8710.class_9154<>(ModMessages.UPDATE_POSE_ID);

    public static final class_9139<class_9129, UpdatePoseS2CPacket> CODEC =
            class_9139.method_56438(UpdatePoseS2CPacket::write,
                    UpdatePoseS2CPacket::new);

    /**
     * Private, so other code builds instances from the two components and decoding runs only
     * through CODEC; fields are read in write's order.
     */
    private UpdatePoseS2CPacket(class_9129 buf) {
        this(buf.method_10790(), buf.method_10818(PoseType.class));
    }

    private void write(class_9129 buf) {
        buf.method_10797(this.playerUuid);
        buf.method_10817(this.pose);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
