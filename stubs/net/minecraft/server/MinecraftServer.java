// Stand-in for Minecraft's integrated server: one world and its players, ticked by the host.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1255;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3324;

public class MinecraftServer extends class_1255 {
    public final class_1937 world = new class_1937(this);
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() { return playerManager; }

    /**
     * Only the start-tick event fires here; Fabric also fires END_SERVER_TICK.
     */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.handlers.forEach(handler -> handler.onStartTick(this));
        playerManager.method_14571().forEach(class_1309::method_5773);
        method_5383();
    }
}
