// Stand-in for Cobblemon's PokemonProperties: "species shiny level=N no_ai", parsed, then applied to a Pokémon or made into one.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.class_1937;

public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private Species species;
    private Boolean shiny;
    private Integer level;

    public static final class Companion {
        /** Fails on a malformed level or a word that is no property and no species. */
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            for (String word : text.trim().split("\\s+")) {
                if (word.isEmpty() || word.equals("no_ai")) continue;
                if (word.equals("shiny")) properties.shiny = true;
                else if (word.startsWith("level=")) properties.level = Integer.parseInt(word.substring("level=".length()));
                else if ((properties.species = PokemonSpecies.INSTANCE.getByName(word)) == null) throw new IllegalArgumentException("Unknown property: " + word);
            }
            return properties;
        }
    }

    public void apply(Pokemon pokemon) {
        if (species != null) pokemon.setSpecies(species);
        if (shiny != null) pokemon.setShiny(shiny);
        if (level != null) pokemon.setLevel(level);
    }

    public Pokemon create() {
        Pokemon pokemon = new Pokemon();
        apply(pokemon);
        return pokemon;
    }

    public PokemonEntity createEntity(class_1937 world) {
        return new PokemonEntity(world, create());
    }
}
