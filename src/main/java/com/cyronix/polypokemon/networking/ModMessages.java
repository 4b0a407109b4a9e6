/*
 * Defines four identifiers in the polymorph namespace and registers the play-phase payload types
 * for disguise syncing, pose updates, and performing and clearing a disguise.
 */
package com.cyronix.polypokemon.networking;

import com.cyronix.polypokemon.networking.packet.ClearDisguiseC2SPacket;
import com.cyronix.polypokemon.networking.packet.DisguiseSyncS2CPacket;
import com.cyronix.polypokemon.networking.packet.PerformDisguiseC2SPacket;
import com.cyronix.polypokemon.networking.packet.UpdatePoseS2CPacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;

public class ModMessages {

	public static final class_2960 DISGUISE_SYNC_ID = class_2960.method_60655("polymorph", "disguise_sync");
	public static final class_2960 UPDATE_POSE_ID = class_2960.method_60655("polymorph", "update_pose");
	public static final class_2960 PERFORM_DISGUISE_ID = class_2960.method_60655("polymorph", "perform_disguise");
	public static final class_2960 CLEAR_DISGUISE_ID = class_2960.method_60655("polymorph", "clear_disguise");


	/**
	 * Server-to-client types go to playS2C and client-to-server types to playC2S. Each
	 * registration uses the packet class's own ID and CODEC, not the constants above. A payload
	 * must be registered before it can be sent or received.
	 */
	public static void registerPayloads() {
		PayloadTypeRegistry.playS2C().register(DisguiseSyncS2CPacket.ID, DisguiseSyncS2CPacket.CODEC);
		PayloadTypeRegistry.playS2C().register(UpdatePoseS2CPacket.ID, UpdatePoseS2CPacket.CODEC);
		PayloadTypeRegistry.playC2S().register(PerformDisguiseC2SPacket.ID, PerformDisguiseC2SPacket.CODEC);
		PayloadTypeRegistry.playC2S().register(ClearDisguiseC2SPacket.ID, ClearDisguiseC2SPacket.CODEC);
	}
}
