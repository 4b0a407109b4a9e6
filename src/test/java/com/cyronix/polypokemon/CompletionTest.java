/*
 * Exercises the chat's tab completion for the disguise command: a species prefix, an empty
 * argument, then property words after a species, each checked against the completion list the game
 * prints.
 */
package com.cyronix.polypokemon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class CompletionTest {
    @Test
    void tabOffersClearAndTheSpeciesThatMatch() throws Exception {
        // An empty argument also offers the clear literal, listed ahead of every species.
        String out = Play.type(Play.start(), "tab /disguise pi", "tab /disguise ");

        assertTrue(out.contains("completions: [Pikachu]\n"), out);
        assertTrue(out.contains("completions: [clear, Pikachu, Charizard, Magikarp, Snorlax]\n"), out);
    }

    @Test
    void propertiesAreOfferedUntilBothAreTyped() throws Exception {
        Main game = Play.start();
        // Each completion is the whole property text with the missing property added; "shiny"
        // becomes "shiny level=". Once both are typed, nothing is offered.
        String out = Play.type(game, "tab /disguise pikachu ", "tab /disguise pikachu shiny", "tab /disguise pikachu level=5 ", "tab /disguise pikachu shiny level=5");

        assertTrue(out.contains("completions: [shiny, level=]\n"), out);
        assertTrue(out.contains("completions: [shiny level=]\n"), out);
        assertTrue(out.contains("completions: [level=5 shiny]\n"), out);
        assertTrue(out.contains("completions: []\n"), out);
    }
}
