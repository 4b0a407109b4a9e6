// Stand-in for Minecraft's ServerPlayerEntity (class_3222): what the server sends to this player's client waits in its inbox.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class class_3222 extends class_1657 {
    /** Payloads, chat texts, ability updates and effect updates on their way to the client, in order. */
    public final List<Object> inbox = new ArrayList<>();
    public boolean creative;

    public class_3222(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public void method_7353(class_2561 message, boolean overlay) { inbox.add(message); }
    public boolean method_7337() { return creative; }
    public boolean method_7325() { return false; }

    public void method_7355() {
        class_1656 update = new class_1656();
        update.field_7478 = abilities.field_7478;
        update.field_7479 = abilities.field_7479;
        inbox.add(update);
    }

    @Override
    public void method_6092(class_1293 effect) {
        super.method_6092(effect);
        inbox.add(new HashMap<>(effects));
    }

    @Override
    public void method_6016(String effect) {
        super.method_6016(effect);
        inbox.add(new HashMap<>(effects));
    }
}
