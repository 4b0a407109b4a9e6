/*
 * Keeps server-side disguise state for players who take on a Pokémon's form, and pushes that state
 * to every client. applyDisguise builds a temporary Pokémon entity from the species name plus
 * extra properties. It uses that entity to measure the Pokémon and read its flying and
 * underwater-breathing behaviour, then records the disguise, sets abilities and broadcasts a sync
 * packet. tick watches each online disguised player, sends pose packets only when the pose
 * changes, and re-applies abilities when the flight permission drifts. Two concurrent maps keyed
 * by player UUID hold the shared state; logout strips abilities but keeps the disguise record, so
 * login can restore it.
 */
package com.cyronix.polypokemon.disguise;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.cyronix.polypokemon.Polymorph;
import com.cyronix.polypokemon.networking.packet.DisguiseSyncS2CPacket;
import com.cyronix.polypokemon.networking.packet.UpdatePoseS2CPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class DisguiseManager {

    /**
     * Width and height are stored so late joiners get the same size without rebuilding the entity,
     * and additionalProperties is kept so later code can rebuild it.
     */
    private record DisguiseData(Species species, class_4048 dimensions, String additionalProperties) {}

    /**
     * An entry here is what makes a player count as disguised; lastKnownPoses only caches the pose
     * last broadcast and reads default to STAND when absent.
     */
    private static final ConcurrentHashMap<UUID, DisguiseData> disguisedPlayers = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<UUID, PoseType> lastKnownPoses = new ConcurrentHashMap<>();

    public static void applyDisguise(class_3222 player, Species species, String additionalProperties) {
        PokemonEntity measurementEntity = null;
        try {
            // The parts are joined by spaces, for example "Pikachu" with "shiny" becomes "pikachu
            // shiny no_ai"; trim only strips the two ends.
            String propertiesString = (species.getName().toLowerCase() + " " + additionalProperties + " no_ai").trim();
            // Any parse or creation exception is swallowed and leaves the entity null, so the
            // player gets the message below instead of an error.
            measurementEntity = PokemonProperties.Companion.parse(propertiesString).createEntity(player.method_37908());
        } catch (Exception ignored) {}

        if (measurementEntity == null) {
            player.method_7353(class_2561.method_43470("Unable to create entity '" + species.getName() + "'. Please check if the attributes are correct."), false);
            return;
        }

        // Size is taken for one fixed pose, so later pose changes never resize the disguise.
        var dimensions = measurementEntity.method_18377(class_4050.field_18076);
        class_238 newHitbox = dimensions.method_30757(player.method_19538());
        // If the new box collides at the player's current position, nothing is stored, synced or
        // changed.
        if (!player.method_37908().method_8587(player, newHitbox)) {
            player.method_7353(class_2561.method_43470("Not enough space to disguise as " + species.getName() + " here!"), false);
            return;
        }

        updatePlayerAbilities(player, measurementEntity);

        DisguiseData data = new DisguiseData(species, dimensions, additionalProperties);
        // Disguising again overwrites the earlier record for the same UUID.
        disguisedPlayers.put(player.method_5667(), data);

        // Storing the starting pose stops the first tick from resending a pose clients already got
        // in the sync packet.
        PoseType initialPose = calculatePose(player);
        lastKnownPoses.put(player.method_5667(), initialPose);

        syncToAllClients(player.method_5682(), player.method_5667(), species.getName(), additionalProperties, dimensions.comp_2185(), dimensions.comp_2186(), initialPose);
    }

    public static void clearDisguise(class_3222 player) {
        // remove returns null for a player who is not disguised, so clearing them sends nothing
        // and leaves abilities untouched.
        if (disguisedPlayers.remove(player.method_5667()) != null) {
            updatePlayerAbilities(player, null);
            lastKnownPoses.remove(player.method_5667());
            // Broadcasts a null species with the player's own width and height and a STAND pose.
            syncToAllClients(player.method_5682(), player.method_5667(), null, "", player.method_17681(), player.method_17682(), PoseType.STAND);
        }
    }

    public static void tick(MinecraftServer server) {
        for (var entry : disguisedPlayers.entrySet()) {
            UUID playerUuid = entry.getKey();
            DisguiseData disguiseData = entry.getValue();
            class_3222 player = server.method_3760().method_14602(playerUuid);

            // Players who logged out keep their record but are skipped until they are back online.
            if (player == null) continue;

            PoseType currentPose = calculatePose(player);
            PoseType lastPose = lastKnownPoses.getOrDefault(playerUuid, PoseType.STAND);

            // Example: a player who enters water goes from STAND to SWIM, and exactly one packet
            // goes to each online player; staying in the water sends no more.
            if (currentPose != lastPose) {
                lastKnownPoses.put(playerUuid, currentPose);
                UpdatePoseS2CPacket posePacket = new UpdatePoseS2CPacket(playerUuid, currentPose);
                for (class_3222 p : server.method_3760().method_14571()) {
                    ServerPlayNetworking.send(p, posePacket);
                }
            }

            // shouldPlayerHaveFlight builds its own entity, so each disguised player costs one
            // entity per tick, and two when a correction is needed.
            boolean shouldBeAbleToFly = shouldPlayerHaveFlight(player, disguiseData);
            if (player.method_31549().field_7478 != shouldBeAbleToFly) {
                Polymorph.LOGGER.warn("Correcting abilities for player {} due to game state change.", player.method_5477().getString());

                PokemonEntity tempEntity = PokemonProperties.Companion.parse(disguiseData.species().getName().toLowerCase() + " " + disguiseData.additionalProperties() + " no_ai").createEntity(player.method_37908());
                updatePlayerAbilities(player, tempEntity);
            }
        }
    }

    private static boolean shouldPlayerHaveFlight(class_3222 player, DisguiseData disguiseData) {
        // Either player state grants flight whatever the species; a null record means no disguise
        // and no flight.
        if (player.method_7337() || player.method_7325()) {
            return true;
        }
        if (disguiseData == null) {
            return false;
        }
        PokemonEntity tempEntity = PokemonProperties.Companion.parse(disguiseData.species().getName().toLowerCase() + " " + disguiseData.additionalProperties() + " no_ai").createEntity(player.method_37908());
        return tempEntity != null && tempEntity.getPokemon().getForm().getBehaviour().getMoving().getFly().getCanFly();
    }

    /**
     * The order of the checks sets precedence, so a flying player over water reports FLY, not
     * SWIM, and a velocity value at or below 1.0E-6 stays STAND.
     */
    private static PoseType calculatePose(class_3222 player) {
        if (player.method_6113()) return PoseType.SLEEP;
        if (player.method_6128() || player.method_31549().field_7479) return PoseType.FLY;
        if (player.method_5681() || player.method_5771()) return PoseType.SWIM;
        if (player.method_18798().method_37268() > 1.0E-6) return PoseType.WALK;
        return PoseType.STAND;
    }

    public static void onPlayerLogin(class_3222 newlyJoinedPlayer) {
        for (var entry : disguisedPlayers.entrySet()) {
            UUID disguisedPlayerUuid = entry.getKey();
            DisguiseData disguiseData = entry.getValue();

            // The cached pose may be missing after logout, giving STAND until tick sees a change.
            PoseType currentPose = lastKnownPoses.getOrDefault(disguisedPlayerUuid, PoseType.STAND);

            DisguiseSyncS2CPacket syncPacket = new DisguiseSyncS2CPacket(disguisedPlayerUuid, disguiseData.species().getName(), disguiseData.additionalProperties(), disguiseData.dimensions().comp_2185(), disguiseData.dimensions().comp_2186(), currentPose);
            ServerPlayNetworking.send(newlyJoinedPlayer, syncPacket);
            
            // Only the joining player's own entry rebuilds abilities, restoring what
            // onPlayerLogout stripped.
            if(disguisedPlayerUuid.equals(newlyJoinedPlayer.method_5667())) {
                PokemonEntity tempEntity = PokemonProperties.Companion.parse(disguiseData.species().getName().toLowerCase() + " " + disguiseData.additionalProperties() + " no_ai").createEntity(newlyJoinedPlayer.method_37908());
                if (tempEntity != null) {
                    updatePlayerAbilities(newlyJoinedPlayer, tempEntity);
                }
            }
        }
    }

    /**
     * The record stays so the disguise returns on rejoin; only abilities and the pose cache are
     * reset.
     */
    public static void onPlayerLogout(class_3222 player) {
        if (disguisedPlayers.containsKey(player.method_5667())) {
            updatePlayerAbilities(player, null);
            lastKnownPoses.remove(player.method_5667());
        }
    }

    /**
     * A null puppet means no disguise: flight comes only from the player's own state and the
     * effect is removed.
     */
    private static void updatePlayerAbilities(class_3222 player, @Nullable PokemonEntity puppet) {
        boolean allowFlying = player.method_7337() || player.method_7325();
        boolean shouldHaveWaterBreathing = false;

        if (puppet != null) {
            if (puppet.getPokemon().getForm().getBehaviour().getMoving().getFly().getCanFly()) {
                allowFlying = true;
            }
            if (puppet.getPokemon().getForm().getBehaviour().getMoving().getSwim().getCanBreatheUnderwater()) {
                shouldHaveWaterBreathing = true;
            }
        }

        player.method_31549().field_7478 = allowFlying;
        // Withdrawing permission also clears the active flying flag, or the player would stay
        // airborne; the method_7325 check leaves that flag alone.
        if (!allowFlying && !player.method_7325()) {
            player.method_31549().field_7479 = false;
        }

        if (shouldHaveWaterBreathing) {
            // Duration Integer.MAX_VALUE keeps the effect on until updatePlayerAbilities removes
            // it.
            player.method_6092(new class_1293(class_1294.field_5923, Integer.MAX_VALUE, 0, false, false, true));
        } else {
            player.method_6016(class_1294.field_5923);
        }

        player.method_7355();
    }

    /**
     * One packet is built and sent to every online player, including the disguised player.
     */
    private static void syncToAllClients(MinecraftServer server, UUID uuidToSync, @Nullable String speciesName, String additionalProperties, float width, float height, PoseType initialPose) {
        DisguiseSyncS2CPacket syncPacket = new DisguiseSyncS2CPacket(uuidToSync, speciesName, additionalProperties, width, height, initialPose);
        for (class_3222 p : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, syncPacket);
        }
    }
}
