// Stand-in for Minecraft's World (class_1937): the solid blocks placed in it, and the server it runs on (none on the client).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final MinecraftServer server;
    public final List<class_238> blocks = new ArrayList<>();

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    public boolean method_8587(class_1309 entity, class_238 box) {
        return blocks.stream().noneMatch(box::method_994);
    }
}
