// Stand-in for Minecraft's LivingEntity (class_1309): position, motion, rotation, state, effects and tracked data of an entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1309 {
    private final class_1937 world;
    private final UUID uuid;
    private final class_2945 dataTracker = new class_2945();
    public double x, y, z, field_6038, field_5971, field_5989;
    public float yaw, pitch, field_6004, field_6283, field_6220, field_6241, field_6259;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean sleeping, swimming;
    public Map<String, class_1293> effects = new HashMap<>();

    public class_1309(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public MinecraftServer method_5682() { return world.server; }
    public class_2945 method_5841() { return dataTracker; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public boolean method_6113() { return sleeping; }
    public boolean method_5681() { return swimming; }
    public boolean method_6128() { return false; }
    public boolean method_5771() { return false; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Every pose gives 0.6 by 1.8 here, whereas Minecraft takes the size from the entity type and,
     * for a player, from the pose.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18385(0.6f, 1.8f);
    }

    public float method_17681() { return method_18377(class_4050.field_18076).comp_2185(); }
    public float method_17682() { return method_18377(class_4050.field_18076).comp_2186(); }

    public void method_6092(class_1293 effect) { effects.put(effect.effect(), effect); }
    public void method_6016(String effect) { effects.remove(effect); }

    /** Remembers where the entity was, for interpolation. */
    public void method_5670() {
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
        field_6004 = pitch;
        field_6220 = field_6283;
        field_6259 = field_6241;
    }

    /**
     * Ticking only stores the last position and adds the velocity, with no gravity, drag or
     * collision, unlike Minecraft's entity tick.
     */
    public void method_5773() {
        method_5670();
        method_5814(x + velocity.x(), y + velocity.y(), z + velocity.z());
    }

    protected void method_29242(boolean flutter) {}
}
