/*
 * Mixin accessor exposing four static data keys declared on Cobblemon's PokemonEntity, for MOVING,
 * POSE_TYPE, ASPECTS and LABEL_LEVEL, each typed as class_2940 with its value type.
 */
package com.cyronix.polypokemon.mixin.client;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(PokemonEntity.class)
public interface PokemonEntityAccessor {

    @Accessor("MOVING")
    static class_2940<Boolean> getMovingDataKey() {
        // Mixin supplies the real body at load time; this throw is reached only if the accessor
        // was not applied.
        throw new AssertionError();
    }

    @Accessor("POSE_TYPE")
    static class_2940<PoseType> getPoseTypeDataKey() {
        throw new AssertionError();
    }

    @Accessor("ASPECTS")
    static class_2940<Set<String>> getAspectsDataKey() {
        throw new AssertionError();
    }

    @Accessor("LABEL_LEVEL")
    static class_2940<Integer> getLabelLevelDataKey() {
        throw new AssertionError();
    }
}
