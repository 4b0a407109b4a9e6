// Stand-in for Cobblemon's PokemonSpecies: a handful of species, by lowercase name.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private final Map<String, Species> species = new LinkedHashMap<>();

    /**
     * Only four fixed species exist in this stub, while Cobblemon loads its species from data.
     */
    private PokemonSpecies() {
        add(new Species("Pikachu", new FormData(0.6f, 0.8f, false, false)));
        add(new Species("Charizard", new FormData(1.2f, 1.9f, true, false)));
        add(new Species("Magikarp", new FormData(0.7f, 0.9f, false, true)));
        add(new Species("Snorlax", new FormData(2.4f, 2.9f, false, false)));
    }

    private void add(Species entry) {
        species.put(entry.getName().toLowerCase(), entry);
    }

    public Species getByName(String name) { return species.get(name); }
    public Collection<Species> getSpecies() { return species.values(); }
}
