package com.cyronix.polypokemon;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Knot;
import net.minecraft.client.main.Main;

/** Plays the host as a person at the keyboard would, and returns what the game printed. */
final class Play {
    interface Action {
        void run() throws Exception;
    }

    /**
     * System.out is restored even when the action throws, so one failing test does not swallow the
     * output of the tests after it.
     */
    static String output(Action action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }

    /** A new world with the mod loaded, as the start command opens it. */
    static Main start() throws Exception {
        // Knot.launch runs before Main is built, so the mod and its mixins are in place for the
        // new game.
        Knot.launch();
        return new Main();
    }

    /**
     * The lines go in order into the same game. Only their combined output is returned.
     */
    static String type(Main game, String... lines) throws Exception {
        return output(() -> {
            for (String line : lines) game.type(line);
        });
    }
}
