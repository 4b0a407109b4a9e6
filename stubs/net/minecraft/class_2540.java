// Stand-in for Minecraft's PacketByteBuf (class_2540): the bytes a payload is written to and read from.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    /**
     * Holds at most 16384 bytes, unlike Minecraft's growable buffer; string lengths and enum
     * ordinals are plain ints, not VarInts.
     */
    private final ByteBuffer out = ByteBuffer.allocate(1 << 14);
    private final ByteBuffer in = out.duplicate();

    public UUID method_10790() { return new UUID(in.getLong(), in.getLong()); }
    public void method_10797(UUID uuid) { out.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()); }

    public String method_19772() {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        out.putInt(bytes.length).put(bytes);
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[in.getInt()]; }
    public void method_10817(Enum<?> value) { out.putInt(value.ordinal()); }
    public boolean readBoolean() { return in.get() != 0; }
    public void method_52964(boolean value) { out.put((byte) (value ? 1 : 0)); }
    public float readFloat() { return in.getFloat(); }
    public void method_52941(float value) { out.putFloat(value); }
}
