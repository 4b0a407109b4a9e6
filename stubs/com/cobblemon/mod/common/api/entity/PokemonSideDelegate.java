// Stand-in for Cobblemon's PokemonSideDelegate: a Pokémon entity's side-specific (client animation) upkeep.
package com.cobblemon.mod.common.api.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public interface PokemonSideDelegate {
    void tick(PokemonEntity entity);
}
