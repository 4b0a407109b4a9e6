// Stand-in for Fabric API's PlayerLookup: in this one small world every other player tracks a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_3222 player) {
        return player.method_5682().method_3760().method_14571().stream().filter(other -> other != player).toList();
    }
}
