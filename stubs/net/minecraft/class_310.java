// Stand-in for Minecraft's client (class_310): its options, world, player and renderers, ticked by the host.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 extends class_1255 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    private final class_898 entityRenderDispatcher = new class_898();
    public class_1937 field_1687;
    public class_742 field_1724;
    /** The integrated server this client plays on. */
    public final MinecraftServer server;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_898 method_1561() { return entityRenderDispatcher; }

    public void tick() {
        method_5383();
        if (field_1724 != null) field_1724.method_5773();
        ClientTickEvents.END_CLIENT_TICK.handlers.forEach(handler -> handler.onEndTick(this));
    }
}
