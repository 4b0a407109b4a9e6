// Stand-in for Cobblemon's PokemonEntity and its renderer: a Pokémon in the world, sized by its form, drawn from its tracked data.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.entity.PokemonSideDelegate;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_922;

public class PokemonEntity extends class_1308 {
    private static final class_2940<Boolean> MOVING = new class_2940<>();
    private static final class_2940<PoseType> POSE_TYPE = new class_2940<>();
    private static final class_2940<Set<String>> ASPECTS = new class_2940<>();
    private static final class_2940<Integer> LABEL_LEVEL = new class_2940<>();
    /**
     * The delegate does nothing on tick here, unlike Cobblemon, whose entity uses a client-side or
     * server-side delegate that does real work.
     */
    private final PokemonSideDelegate delegate = entity -> {};
    private Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(new class_1299<>(), world);
        this.pokemon = pokemon;
        method_5841().method_12778(MOVING, false);
        method_5841().method_12778(POSE_TYPE, PoseType.STAND);
        method_5841().method_12778(ASPECTS, pokemon.getAspects());
        method_5841().method_12778(LABEL_LEVEL, pokemon.getLevel());
    }

    public Pokemon getPokemon() { return pokemon; }
    public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }
    public PokemonSideDelegate getDelegate() { return delegate; }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        FormData form = pokemon.getForm();
        return class_4048.method_18385(form.width(), form.height());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        delegate.tick(this);
    }

    public static class Renderer extends class_922 {
        @Override
        protected String describe(class_1309 entity) {
            PokemonEntity pokemon = (PokemonEntity) entity;
            class_2945 data = pokemon.method_5841();
            return String.format("%s %s level %d, pose %s%s", pokemon.pokemon.getSpecies().getName(), data.method_12789(ASPECTS),
                    data.method_12789(LABEL_LEVEL), data.method_12789(POSE_TYPE), data.method_12789(MOVING) ? ", moving" : "");
        }
    }
}
