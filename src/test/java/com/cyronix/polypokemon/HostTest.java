/*
 * Starts the game through Knot.main with one disguise command queued on standard input. It checks
 * that the mod initialized and that its mixins change both rendering and hitbox.
 */
package com.cyronix.polypokemon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.Knot;

import org.junit.jupiter.api.Test;

class HostTest {
    @Test
    void startCommandLoadsTheModWithItsMixins() throws Exception {
        // Standard input is replaced before Knot.main runs, so the game reads the queued command
        // from it.
        System.setIn(new ByteArrayInputStream("/disguise pikachu\n".getBytes(StandardCharsets.UTF_8)));
        String out = Play.output(() -> Knot.main(new String[0]));

        assertTrue(out.contains("Initializing Polymorph Mod"), out);
        assertTrue(out.contains("[chat] Sending disguise request: pikachu"), out);
        // PlayerEntityRendererMixin draws the disguise, EntityMixin gives the player its hitbox
        assertTrue(out.contains("Steve: Pikachu [] level 1, pose STAND at (0.5, 64.0, 0.5) yaw 0, no shadow"), out);
        assertTrue(out.contains("hitbox 0.6 x 0.8"), out);
    }
}
