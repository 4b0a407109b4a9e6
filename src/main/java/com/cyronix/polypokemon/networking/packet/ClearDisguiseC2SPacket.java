/*
 * Packet record with no components, so its single shared INSTANCE is the whole encoding; CODEC is
 * built from it alone, and method_56479 reports the ID from ModMessages.CLEAR_DISGUISE_ID.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cyronix.polypokemon.networking.ModMessages;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClearDisguiseC2SPacket() implements class_8710 {
    /**
     * Every instance of a fieldless record is equal, so this one can stand for all.
     */
    public static final ClearDisguiseC2SPacket INSTANCE = new ClearDisguiseC2SPacket();

    public static final class_8710.class_9154<ClearDisguiseC2SPacket> ID = new class_8710.class_9154<>(ModMessages.CLEAR_DISGUISE_ID);

    public static final class_9139<class_9129, ClearDisguiseC2SPacket> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
