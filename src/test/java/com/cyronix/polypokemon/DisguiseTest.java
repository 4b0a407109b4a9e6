/*
 * Drives the disguise command end to end in a fresh world for each test, checking the printed
 * render, hitbox and ability lines for a plain disguise, property words, clearing, rejected
 * requests, and the grants that follow each species.
 */
package com.cyronix.polypokemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyronix.polypokemon.disguise.DisguiseRenderManager;

import net.minecraft.class_243;
import net.minecraft.class_5498;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DisguiseTest {
    private Main game;

    /**
     * A new world for each test keeps a disguise or a granted ability from leaking into the next
     * test.
     */
    @BeforeEach
    void start() throws Exception {
        game = Play.start();
    }

    @Test
    void disguiseDrawsThePlayerAsThePokemonWithItsHitbox() throws Exception {
        // Walking and stopping leave the player at x 1.5 with yaw -90, the values the render line
        // expects. HostTest's unmoved player sits at x 0.5, yaw 0.
        Play.type(game, "walk", "stop");
        // A perspective is set before the disguise, which must then report switching the camera to
        // third person.
        game.client.field_1690.method_31043(class_5498.field_26664);
        String out = Play.type(game, "/disguise pikachu");

        assertTrue(out.contains("[chat] Sending disguise request: pikachu"), out);
        assertTrue(out.contains("camera third person"), out);
        // Empty brackets mean no aspects. Level 1 is the Pokemon default when no level= is given.
        assertTrue(out.contains("Steve: Pikachu [] level 1, pose STAND at (1.5, 64.0, 0.5) yaw -90, no shadow"), out);
        // The player's hitbox takes the form's size. After a clear it is back to 0.6 x 1.8.
        assertTrue(out.contains("hitbox 0.6 x 0.8"), out);
        // the puppet only follows the player: its own tick does not move it
        PokemonEntity puppet = DisguiseRenderManager.getDisguiseEntity(game.player.method_5667());
        puppet.method_18799(new class_243(1, 0, 0));
        puppet.method_5773();
        assertEquals(game.client.field_1724.method_23317(), puppet.method_23317());
    }

    @Test
    void propertiesGiveTheShinyAspectAndTheLevelLabel() throws Exception {
        String out = Play.type(game, "/disguise pikachu shiny level=5");

        // shiny sets the flag that Pokemon.getAspects adds as the "shiny" aspect, and level=5
        // replaces the default level 1.
        assertTrue(out.contains("Steve: Pikachu [shiny] level 5, pose STAND"), out);
    }

    @Test
    void clearTurnsThePlayerBackAndTakesTheGrantsAway() throws Exception {
        Play.type(game, "/disguise charizard");
        String out = Play.type(game, "/disguise clear");

        assertTrue(out.contains("[chat] [Server] Received and processed disguise removal request"), out);
        assertTrue(out.contains("Steve: player Steve at"), out);
        assertTrue(out.contains("hitbox 0.6 x 1.8, may-fly no"), out);
    }

    @Test
    void mistakesAreReportedAndChangeNothing() throws Exception {
        // A clear with no disguise still gets the removal reply. level=abc fails in
        // Integer.parseInt inside PokemonProperties.parse. "ceiling" comes before Snorlax, whose
        // request then fails for lack of space.
        String out = Play.type(game, "/disguise clear", "/disguise missingno", "/disguise pikachu level=abc", "ceiling", "/disguise snorlax");

        assertTrue(out.contains("[chat] [Server] Received and processed disguise removal request"), out);
        assertTrue(out.contains("[chat] [Server] Error: Pokémon not found - missingno"), out);
        assertTrue(out.contains("[chat] Unable to create entity 'Pikachu'. Please check if the attributes are correct."), out);
        assertTrue(out.contains("[chat] Not enough space to disguise as Snorlax here!"), out);
        // No failure may leave the player drawn as Pikachu or Snorlax, and a valid request
        // afterwards must still succeed.
        assertTrue(!out.contains("Steve: Pikachu") && !out.contains("Steve: Snorlax"), out);
        assertTrue(Play.type(game, "/disguise pikachu").contains("Steve: Pikachu"));
    }

    @Test
    void speciesGrantFlightOrWaterBreathingAndSwitchingTakesTheOldGrantAway() throws Exception {
        assertTrue(Play.type(game, "fly").contains("(you can't fly)"));
        String out = Play.type(game, "/disguise charizard", "fly");
        // Only after the Charizard disguise does the fly command put the player in the air.
        assertTrue(out.contains("pose FLY, moving at") && out.contains("may-fly yes, flying yes, water breathing no"), out);

        out = Play.type(game, "/disguise magikarp");
        // Switching species takes Charizard's flight away and grants Magikarp's water breathing.
        assertTrue(out.contains("may-fly no, flying no, water breathing yes"), out);

        out = Play.type(game, "creative", "/disguise clear");
        // In creative mode, may-fly stays yes after clear, while the water breathing from Magikarp
        // is gone.
        assertTrue(out.contains("may-fly yes, flying no, water breathing no"), out);
    }
}
