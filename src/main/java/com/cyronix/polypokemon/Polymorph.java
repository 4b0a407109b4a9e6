/*
 * Server-side setup that turns client disguise requests into DisguiseManager calls and keeps that
 * manager informed of player joins, leaves and server ticks. onInitialize calls the message and
 * payload registration helpers before any receiver is registered, then adds the two receivers
 * defined here, those from ModPackets, and the lifecycle hooks. Both receivers read the payload on
 * the networking callback and queue the real work on the server thread through server().execute.
 */
package com.cyronix.polypokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;
import com.cyronix.polypokemon.disguise.DisguiseManager;
import com.cyronix.polypokemon.networking.ModMessages;
import com.cyronix.polypokemon.networking.ModPackets;
import com.cyronix.polypokemon.networking.ModPayloads;
import com.cyronix.polypokemon.networking.packet.ClearDisguiseC2SPacket;
import com.cyronix.polypokemon.networking.packet.PerformDisguiseC2SPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Polymorph implements ModInitializer {

    public static final String MOD_ID = "polymorph";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Polymorph Mod");
        ModMessages.registerPayloads();

        ModPayloads.register();
        registerC2SPackets();
        ModPackets.registerC2SPackets();
        registerServerEvents();
    }

    private static void registerC2SPackets() {

        ServerPlayNetworking.registerGlobalReceiver(PerformDisguiseC2SPacket.ID, (payload, context) -> {

            class_3222 player = context.player();
            String fullRequest = payload.fullRequest();
            // Work is queued on the server thread because DisguiseManager changes player state,
            // which the networking callback does not own; fullRequest is copied out of the payload
            // before queuing.
            context.server().execute(() -> {
                // 服务端再次验证和处理
                String[] parts = fullRequest.split(" ", 2);
                String speciesName = parts[0];
                String additionalProperties = (parts.length > 1) ? parts[1] : "";
                // The name is lowercased before lookup, so a capitalised name from the client's
                // suggestions still matches; an unknown name returns null and takes the error
                // branch.
                Species species = PokemonSpecies.INSTANCE.getByName(speciesName.toLowerCase());
                if (species != null) {
                    DisguiseManager.applyDisguise(player, species, additionalProperties);
                } else {
                    // Nothing is applied on an unknown species; the player only gets this text
                    // naming what they typed.
                    player.method_7353(class_2561.method_43470("[Server] Error: Pokémon not found - " + speciesName), false);
                }
            });
        });

        // 注册清除伪装的 C2S 包接收器
        ServerPlayNetworking.registerGlobalReceiver(ClearDisguiseC2SPacket.ID, (payload, context) -> {
            // 在服务器主线程上执行操作
            class_3222 player = context.player();
            context.server().execute(() -> {
                DisguiseManager.clearDisguise(player);
                // The confirmation is sent after clearDisguise returns, whether or not the player
                // had a disguise.
                player.method_7353(class_2561.method_43470("[Server] Received and processed disguise removal request"), false);
            });
        });
    }
    private static void registerServerEvents() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // DisguiseManager receives the connection's field_14140 player on every join, and on
            // every disconnect below.
            DisguiseManager.onPlayerLogin(handler.field_14140);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            DisguiseManager.onPlayerLogout(handler.field_14140);
        });
        ServerTickEvents.START_SERVER_TICK.register((server) -> {
            // Runs at the start of every server tick, so DisguiseManager's per-tick work happens
            // before that tick's other processing.
            DisguiseManager.tick(server);
        });
    }

}
