/*
 * Packet record carrying a single PoseType: the buffer constructor and write are a matched
 * read/write pair that CODEC joins together, and method_56479 returns the ID built from
 * ModPackets.UPDATE_DISGUISE_STATE_C2S_ID.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.networking.ModPackets;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record C2S_UpdateDisguiseStatePacket(PoseType pose) implements class_8710 {
    public static final class_8710.class_9154<C2S_UpdateDisguiseStatePacket> ID = new class_8710.class_9154<>(ModPackets.UPDATE_DISGUISE_STATE_C2S_ID);
    public static final class_9139<class_2540, C2S_UpdateDisguiseStatePacket> CODEC =
            class_9139.method_56438(C2S_UpdateDisguiseStatePacket::write, C2S_UpdateDisguiseStatePacket::new);

    /**
     * Reads back the one value that write emits, keyed by PoseType.class, so both sides must
     * change together.
     */
    public C2S_UpdateDisguiseStatePacket(class_2540 buf) {
        this(buf.method_10818(PoseType.class));
    }

    public void write(class_2540 buf) {
        buf.method_10817(this.pose);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
