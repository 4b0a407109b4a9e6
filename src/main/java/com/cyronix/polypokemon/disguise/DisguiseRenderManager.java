/*
 * Keeps client-side disguise state: for each player UUID it holds a puppet PokemonEntity built
 * from a species name and a property string, plus the synced size and the current pose.
 * updateDisguise creates, replaces or clears an entry, updatePlayerPose swaps only the pose, and
 * the getters read the shared map, falling back to null or STAND when a player has no entry. A
 * puppet is only built while the client's field_1687 is non-null; otherwise the entry is removed.
 */
package com.cyronix.polypokemon.disguise;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cyronix.polypokemon.PolymorphClient;
import com.cyronix.polypokemon.api.PolymorphPuppet;
import com.cyronix.polypokemon.mixin.client.PokemonEntityAccessor;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4048;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class DisguiseRenderManager {

    @Environment(EnvType.CLIENT)
    private record ClientDisguiseData(PokemonEntity puppet, class_4048 dimensions, PoseType currentPose) {}

    /**
     * Records are immutable, so every change puts a whole new record under the player's UUID
     * instead of editing one in place.
     */
    private static final ConcurrentHashMap<UUID, ClientDisguiseData> disguisedPlayers = new ConcurrentHashMap<>();

    /**
     * A null or blank species clears the disguise, and so does a failed puppet build, so an old
     * puppet never outlives a failed update; every valid call builds a fresh puppet even for the
     * same species.
     */
    public static void updateDisguise(UUID playerUuid, @Nullable String speciesName, String additionalProperties, float width, float height, PoseType initialPose) {
        if (speciesName == null || speciesName.isBlank()) {
            disguisedPlayers.remove(playerUuid);
        } else {
            PokemonEntity puppet = createPuppetEntity(speciesName, additionalProperties);
            if (puppet != null) {
                // Build the dimensions from the synced width and height
                class_4048 dimensions = class_4048.method_18385(width, height);
                ClientDisguiseData data = new ClientDisguiseData(puppet, dimensions, initialPose);
                disguisedPlayers.put(playerUuid, data);
            } else {
                disguisedPlayers.remove(playerUuid);
            }
        }
    }

    /**
     * Keeps the existing puppet and dimensions and swaps only the pose; players with no disguise
     * are ignored rather than given an entry.
     */
    public static void updatePlayerPose(UUID playerUuid, PoseType newPose) {
        ClientDisguiseData oldData = disguisedPlayers.get(playerUuid);
        if (oldData != null) {
            ClientDisguiseData newData = new ClientDisguiseData(oldData.puppet(), oldData.dimensions(), newPose);
            disguisedPlayers.put(playerUuid, newData);
        }
    }

    @Nullable
    public static PokemonEntity getDisguiseEntity(UUID playerUuid) {
        ClientDisguiseData data = disguisedPlayers.get(playerUuid);
        return data != null ? data.puppet() : null;
    }

    @Nullable
    public static class_4048 getDisguiseDimensions(UUID playerUuid) {
        ClientDisguiseData data = disguisedPlayers.get(playerUuid);
        return data != null ? data.dimensions() : null;
    }

    /**
     * Undisguised players report STAND instead of null.
     */
    public static PoseType getDisguisePose(UUID playerUuid) {
        ClientDisguiseData data = disguisedPlayers.get(playerUuid);
        return data != null ? data.currentPose() : PoseType.STAND;
    }

    /**
     * Returns a new list, so later map changes do not affect a caller iterating it.
     */
    public static Collection<PokemonEntity> getActiveDisguises() {
        return disguisedPlayers.values().stream()
                .map(ClientDisguiseData::puppet)
                .collect(Collectors.toList());
    }

    @Nullable
    private static PokemonEntity createPuppetEntity(String speciesName, String additionalProperties) {
        var client = class_310.method_1551();
        if (client.field_1687 == null) return null;

        try {
            // The lowercased species is parsed into a base Pokemon, and the extra properties are
            // then applied on top of it.
            Pokemon basePokemonData = PokemonProperties.Companion.parse(speciesName.toLowerCase()).create();
            PokemonProperties propertiesToApply = PokemonProperties.Companion.parse(additionalProperties);
            propertiesToApply.apply(basePokemonData);

            // This is a plain substring test, so any property text containing "shiny" forces the
            // shiny aspect, while the shiny flag itself is always cleared below.
            boolean isShiny = additionalProperties != null && additionalProperties.contains("shiny");
            if (isShiny) {
                basePokemonData.setForcedAspects(Set.of("shiny"));
            } else {
                basePokemonData.setForcedAspects(Set.of());
            }
            basePokemonData.setShiny(false);

            // For "Pikachu" this parses "pikachu no_ai"; the entity's own Pokemon is then replaced
            // with the configured one.
            String baseEntityString = speciesName.toLowerCase() + " no_ai";
            PokemonEntity puppetEntity = PokemonProperties.Companion.parse(baseEntityString).createEntity(client.field_1687);

            if (puppetEntity != null) {
                puppetEntity.setPokemon(basePokemonData);
                // Writes the configured aspects and level into the entity's method_5841 store
                // under the accessor's keys, so the puppet shows this Pokemon's aspects and level.
                puppetEntity.method_5841().method_12778(PokemonEntityAccessor.getAspectsDataKey(), basePokemonData.getAspects());
                puppetEntity.method_5841().method_12778(PokemonEntityAccessor.getLabelLevelDataKey(), basePokemonData.getLevel());
                ((PolymorphPuppet) puppetEntity).setPolymorphPuppet(true);
            }

            return puppetEntity;

        } catch (Exception e) {
            // Any failure is logged and yields null, which makes updateDisguise drop the player's
            // entry.
            PolymorphClient.LOGGER.error("[DISGUISE DEBUG] Error creating puppet entity on client", e);
            return null;
        }
    }

    /**
     * Each pair is a new entry linking a player UUID to its puppet, collected into a fresh set.
     */
    public static Set<Map.Entry<UUID, PokemonEntity>> getActiveDisguiseEntries() {
        return disguisedPlayers.entrySet().stream()
                .map(entry -> Map.entry(entry.getKey(), entry.getValue().puppet()))
                .collect(Collectors.toSet());
    }
}
