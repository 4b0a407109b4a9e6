/*
 * Carries one player's disguise state and converts it to and from a network buffer through CODEC,
 * which pairs the private write method with the private buffer-reading constructor. The
 * constructor must read fields in exactly the order write emits them: UUID, a presence flag with
 * the optional species name, additional properties, width, height, then pose; any change to one
 * side must be mirrored in the other.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.networking.ModMessages;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

public record DisguiseSyncS2CPacket(
        UUID playerUuid,
        @Nullable String speciesName,
        String additionalProperties,
        float width,
        float height,
        PoseType initialPose
) implements class_8710 {

    public static final class_8710.class_9154<DisguiseSyncS2CPacket> ID = new class_8710.class_9154<>(ModMessages.DISGUISE_SYNC_ID);

    public static final class_9139<class_9129, DisguiseSyncS2CPacket> CODEC =
            class_9139.method_56438(DisguiseSyncS2CPacket::write,
                    DisguiseSyncS2CPacket::new);

    private DisguiseSyncS2CPacket(class_9129 buf) {
        this(
                buf.method_10790(), // UUID
                buf.readBoolean() ? buf.method_19772() : null, // Species name (nullable)
                buf.method_19772(), // Additional properties
                buf.readFloat(), // Width
                buf.readFloat(), // Height
                buf.method_10818(PoseType.class) // Pose
        );
    }

    private void write(class_9129 buf) {
        buf.method_10797(this.playerUuid); // Write UUID first

        // A boolean is written before the species name so the reader knows whether a string
        // follows; a null name sends only false, and the constructor then rebuilds it as null.
        if (this.speciesName != null) {
            buf.method_52964(true);
            buf.method_10814(this.speciesName);
        } else {
            buf.method_52964(false);
        }

        buf.method_10814(this.additionalProperties);

        buf.method_52941(this.width);
        buf.method_52941(this.height);

        buf.method_10817(this.initialPose);
    }

    /**
     * Every instance returns the same static ID built from ModMessages.DISGUISE_SYNC_ID.
     */
    @Override
    public final class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
