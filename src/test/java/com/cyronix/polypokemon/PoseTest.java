/*
 * Checks that a disguise's pose tracks movement and sleep whether only the server or only the
 * client sees the change, and that game-mode changes keep the flight a species grants.
 */
package com.cyronix.polypokemon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_243;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PoseTest {
    private Main game;

    @BeforeEach
    void start() throws Exception {
        game = Play.start();
    }

    @Test
    void poseFollowsThePlayerThroughBothPaths() throws Exception {
        // Each movement command must switch the drawn pose, and stop must bring it back to STAND.
        Play.type(game, "/disguise charizard");
        assertTrue(Play.type(game, "walk").contains("pose WALK, moving at"));
        assertTrue(Play.type(game, "sleep").contains("pose SLEEP at"));
        assertTrue(Play.type(game, "swim").contains("pose SWIM, moving at"));
        assertTrue(Play.type(game, "fly").contains("pose FLY, moving at"));
        assertTrue(Play.type(game, "stop").contains("pose STAND at"));

        // only the server sees it: UpdatePoseS2CPacket carries it
        game.player.sleeping = true;
        // An empty line runs no command and only lets the game advance, so the SLEEP pose must
        // come from the flag set above.
        assertTrue(Play.type(game, "").contains("pose SLEEP at"));
        // only the client sees it: the relayed S2C_SyncDisguiseStatePacket carries it
        game.client.field_1724.method_18799(new class_243(0.2, 0, 0));
        assertTrue(Play.type(game, "").contains("pose WALK, moving at"));
    }

    @Test
    void flightIsPutRightWhenTheGameModeChanges() throws Exception {
        // Going from creative to survival as Charizard loses may-fly, and the mod must print its
        // correction and grant it again.
        Play.type(game, "/disguise charizard", "creative");
        String out = Play.type(game, "survival");
        assertTrue(out.contains("Correcting abilities for player Steve") && out.contains("may-fly yes"), out);

        Play.type(game, "creative", "/disguise pikachu");
        // Pikachu grants no flight, so survival's may-fly no is left alone and no correction is
        // printed.
        out = Play.type(game, "survival");
        assertTrue(out.contains("may-fly no"), out);
        assertFalse(out.contains("Correcting abilities"), out);
    }
}
