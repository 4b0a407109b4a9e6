/*
 * Client side of the disguise feature: a /disguise command builds a request string and sends it to
 * the server, and packet receivers pass incoming disguise and pose data to DisguiseRenderManager.
 * Requests go out as "species [properties]", the same shape the server splits at its first space.
 * Each receiver copies the payload fields on the networking callback, then applies them on the
 * client thread via client().execute. Tick listeners advance the active disguise entities each
 * client tick, and joining a server sets the camera option.
 */
package com.cyronix.polypokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.cyronix.polypokemon.disguise.DisguiseRenderManager;
import com.cyronix.polypokemon.event.ClientTickHandler;
import com.cyronix.polypokemon.networking.packet.ClearDisguiseC2SPacket;
import com.cyronix.polypokemon.networking.packet.DisguiseSyncS2CPacket;
import com.cyronix.polypokemon.networking.packet.PerformDisguiseC2SPacket;
import com.cyronix.polypokemon.networking.packet.S2C_SyncDisguiseStatePacket;
import com.cyronix.polypokemon.networking.packet.UpdatePoseS2CPacket;

import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5498;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PolymorphClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("PolymorphClient");


    /**
     * Offers every registered species name; the list is rebuilt from PokemonSpecies each time
     * suggestions are asked for, so species loaded later still appear.
     */
    private static final SuggestionProvider<FabricClientCommandSource> POKEMON_SUGGESTION_PROVIDER = (context, builder) -> {
        return class_2172.method_9265(
                PokemonSpecies.INSTANCE.getSpecies().stream()
                        .map(Species::getName)
                        .collect(Collectors.toList()),
                builder);
    };

    /**
     * Each suggestion replaces the whole typed properties text with that text plus one missing
     * key, e.g. typed "shiny" suggests "shiny level=", and empty input suggests "shiny" and
     * "level=". The check ignores case, so "SHINY" also hides the shiny suggestion.
     */
    private static final SuggestionProvider<FabricClientCommandSource> PROPERTIES_SUGGESTION_PROVIDER = (context, builder) -> {
        String existingArgs = builder.getRemaining();
        String lowerExistingArgs = existingArgs.toLowerCase();
        // A separator is added only when something is typed and it does not already end in a
        // space, so no double space is produced.
        String space = !existingArgs.isEmpty() && !existingArgs.endsWith(" ") ? " " : "";

        if (!lowerExistingArgs.contains("shiny")) {
            builder.suggest(existingArgs + space + "shiny");
        }
        if (!lowerExistingArgs.contains("level=")) {
            builder.suggest(existingArgs + space + "level=");
        }
        return builder.buildFuture();
    };

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register(this::registerCommands);
        registerPacketReceivers();
        registerClientEvents();
    }

    private void registerCommands(com.mojang.brigadier.CommandDispatcher<FabricClientCommandSource> dispatcher,
                                  net.minecraft.class_7157 registryAccess) {

        // The literal "clear" is listed before the species argument, so "/disguise clear" runs the
        // clear command and is not sent as a species named "clear".
        dispatcher.register(ClientCommandManager.literal("disguise")
                .then(ClientCommandManager.literal("clear")
                        .executes(context -> {
                            sendClearRequest(context);
                            return 1;
                        }))
                .then(ClientCommandManager.argument("species", StringArgumentType.word())
                        .suggests(POKEMON_SUGGESTION_PROVIDER)
                        .executes(context -> { // Logic for when only species is provided
                            String speciesName = StringArgumentType.getString(context, "species");
                            sendDisguiseRequest(context, speciesName);
                            return 1;
                        })
                        .then(ClientCommandManager.argument("properties", StringArgumentType.greedyString())
                                .suggests(PROPERTIES_SUGGESTION_PROVIDER)
                                .executes(context -> { // Logic for when species and properties are provided
                                    String speciesName = StringArgumentType.getString(context, "species");
                                    // greedyString takes the rest of the line, spaces included, so
                                    // several properties reach the server as one string.
                                    String properties = StringArgumentType.getString(context, "properties"); // This is a single string

                                    // Joining with one space rebuilds the form the server splits
                                    // at its first space, leaving the properties text unchanged.
                                    String fullRequest = speciesName + " " + properties;
                                    sendDisguiseRequest(context, fullRequest);
                                    return 1;
                                })
                        )
                )
        );
    }

    /**
     * Sends a disguise request
     *
     * @param context     Command context
     * @param fullRequest The complete disguise request string, e.g., "pikachu" or "pikachu shiny level=5"
     */
    private void sendDisguiseRequest(CommandContext<FabricClientCommandSource> context, String fullRequest) {
        // The camera option is switched before the packet is sent, so the change does not depend
        // on the server's reply.
        switchToThirdPersonIfFirstPerson();
        context.getSource().sendFeedback(class_2561.method_43470("Sending disguise request: " + fullRequest));
        ClientPlayNetworking.send(new PerformDisguiseC2SPacket(fullRequest));
    }

    private void sendClearRequest(CommandContext<FabricClientCommandSource> context) {
        switchToThirdPersonIfFirstPerson();

        context.getSource().sendFeedback(class_2561.method_43470("Sending disguise removal request"));
        ClientPlayNetworking.send(ClearDisguiseC2SPacket.INSTANCE);
    }

    /**
     * The option is changed only when it currently holds field_26664; any other setting is left as
     * it is.
     */
    private void switchToThirdPersonIfFirstPerson() {
        class_310 client = class_310.method_1551();
        if (client.field_1690.method_31044() == class_5498.field_26664) {
            client.field_1690.method_31043(class_5498.field_26665);
        }
    }

    private void registerPacketReceivers() {
        // 客户端专用 (Disguise Sync)
        ClientPlayNetworking.registerGlobalReceiver(DisguiseSyncS2CPacket.ID, (payload, context) -> {
            UUID playerUuid = payload.playerUuid();
            String speciesName = payload.speciesName();
            String additionalProperties = payload.additionalProperties();
            float width = payload.width();
            float height = payload.height();
            PoseType initialPose = payload.initialPose();
            // Disguise data is passed to DisguiseRenderManager on the client thread, after the
            // fields have been copied from the payload.
            context.client().execute(() -> {
                DisguiseRenderManager.updateDisguise(playerUuid, speciesName, additionalProperties, width, height, initialPose);
            });
        });
        // This packet and UpdatePoseS2CPacket below both end in the same updatePlayerPose call, so
        // either one changes a disguised player's pose.
        ClientPlayNetworking.registerGlobalReceiver(S2C_SyncDisguiseStatePacket.ID, (payload, context) -> {
            UUID playerUuid = payload.playerUuid();
            PoseType newPose = payload.pose();

            context.client().execute(() -> {
                // 调用渲染管理器中的方法来更新姿态
                DisguiseRenderManager.updatePlayerPose(playerUuid, newPose);
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(UpdatePoseS2CPacket.ID, (payload, context) -> {
            UUID playerUuid = payload.playerUuid();
            PoseType newPose = payload.pose();
            context.client().execute(() -> DisguiseRenderManager.updatePlayerPose(playerUuid, newPose));
        });
    }

    private void registerClientEvents() {
        // 客户端专用 (Disguise Ticking)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While field_1687 is null no disguise entity is ticked, even though
            // DisguiseRenderManager may still hold some.
            if (client.field_1687 != null) {
                // Each active disguise entity gets method_5773 called once per client tick; null
                // entries from getActiveDisguises are skipped.
                DisguiseRenderManager.getActiveDisguises().forEach(entity -> {
                    if (entity != null) {
                        entity.method_5773();
                    }
                });
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(ClientTickHandler::onClientTick);
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            LOGGER.info("Player joined server, forcing third-person perspective.");
            // Unlike the command path, this sets field_26665 on every join without checking the
            // current value.
            client.field_1690.method_31043(class_5498.field_26665);
        });
    }
}
