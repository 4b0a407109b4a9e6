/*
 * Follows one disguise through a disconnect and a rejoin, then connects a second server player and
 * checks which disguise and pose packets reach that player's inbox.
 */
package com.cyronix.polypokemon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.PoseType;
import com.cyronix.polypokemon.networking.packet.DisguiseSyncS2CPacket;
import com.cyronix.polypokemon.networking.packet.S2C_SyncDisguiseStatePacket;

import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ConnectionTest {
    /**
     * String.valueOf turns a null species name into "null", so a cleared disguise is matched by
     * passing "null".
     */
    private static boolean received(class_3222 player, UUID disguised, String species) {
        return player.inbox.stream().anyMatch(packet -> packet instanceof DisguiseSyncS2CPacket sync
                && sync.playerUuid().equals(disguised) && String.valueOf(sync.speciesName()).equals(species));
    }

    @Test
    void disguisesSurviveLeavingAndReachOtherPlayers() throws Exception {
        // The one-element array carries the Main out of the lambda, because Play.output returns
        // only the printed text.
        Main[] started = new Main[1];
        String out = Play.output(() -> started[0] = Play.start());
        assertTrue(out.contains("Player joined server, forcing third-person perspective.") && out.contains("camera third person"), out);

        Main game = started[0];
        UUID steve = game.player.method_5667();
        // While Steve is away, field_7478 must be false. Rejoining must restore Charizard and
        // may-fly without going through the game-mode correction.
        Play.type(game, "/disguise charizard", "quit");
        assertFalse(game.player.abilities.field_7478);
        out = Play.type(game, "join");
        assertTrue(out.contains("Steve: Charizard") && out.contains("may-fly yes"), out);
        assertFalse(out.contains("Correcting abilities"), out);

        // A player who connects later must still be sent Steve's existing Charizard sync.
        class_3222 alex = new class_3222(game.server.world, UUID.randomUUID(), "Alex");
        game.connect(alex);
        assertTrue(received(alex, steve, "Charizard"));
        // With Alex connected, walking relays the pose, clearing sends a sync with no species, and
        // the new disguise sends Pikachu.
        Play.type(game, "walk", "/disguise clear", "/disguise pikachu");
        assertTrue(alex.inbox.contains(new S2C_SyncDisguiseStatePacket(steve, PoseType.WALK)));
        assertTrue(received(alex, steve, "null"));
        assertTrue(received(alex, steve, "Pikachu"));
    }
}
