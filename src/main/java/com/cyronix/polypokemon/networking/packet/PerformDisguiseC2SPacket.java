/*
 * Wraps a single request string; CODEC writes it with write and reads it back through the private
 * constructor, so the buffer holds only that one string.
 */
package com.cyronix.polypokemon.networking.packet;

import com.cyronix.polypokemon.networking.ModMessages;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PerformDisguiseC2SPacket(String fullRequest) implements class_8710 {
    public static final class_8710.class_9154<PerformDisguiseC2SPacket> ID = new class_8710.class_9154<>(ModMessages.PERFORM_DISGUISE_ID);

    public static final class_9139<class_9129, PerformDisguiseC2SPacket> CODEC =
            class_9139.method_56438(PerformDisguiseC2SPacket::write, PerformDisguiseC2SPacket::new);

    private PerformDisguiseC2SPacket(class_9129 buf) {
        this(buf.method_19772());
    }

    private void write(class_9129 buf) {
        buf.method_10814(this.fullRequest);
    }

    /**
     * Every instance returns the same static ID keyed on ModMessages.PERFORM_DISGUISE_ID.
     */
    @Override
    public final class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
