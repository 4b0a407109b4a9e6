/*
 * Draws a Pokémon disguise in place of a player whenever DisguiseRenderManager returns a disguise
 * entity for that player's id. The render hook looks the disguise up, cancels the player draw,
 * copies the pose, moving flag, position, velocity, pitch and yaws from the player onto the
 * disguise, then draws it with the renderer the dispatcher picks for it. Because the disguise
 * entity is overwritten on every frame, it always carries the state of the last player drawn with
 * it.
 */
package com.cyronix.polypokemon.mixin.client;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyronix.polypokemon.disguise.DisguiseRenderManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_898;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {

    /**
     * Runs at the head of the player render, so a cancel here stops the whole player model from
     * being drawn.
     */
    @Inject(method = "render(Lnet/minecraft/client/network/AbstractClientPlayerEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"), cancellable = true)
    private void polymorph_onRenderPlayer(class_742 player, float yaw, float tickDelta,
                                          class_4587 matrices, class_4597 vertexConsumers, int light,
                                          CallbackInfo ci) {
        PokemonEntity disguiseEntity = DisguiseRenderManager.getDisguiseEntity(player.method_5667());

        if (disguiseEntity != null) {
            // Players with no disguise entry skip this branch and render normally.
            ci.cancel();
            renderDisguise(disguiseEntity, player, tickDelta, matrices, vertexConsumers, light);
        }
    }

    private void renderDisguise(PokemonEntity disguiseEntity, class_742 sourcePlayer, float partialTicks, class_4587 matrixStack, class_4597 vertexConsumers, int light) {
        // The state is synced before the draw so the renderer reads this frame's pose and
        // placement rather than the previous frame's.
        updateDisguiseState(disguiseEntity, sourcePlayer, partialTicks);

        class_310 mc = class_310.method_1551();
        class_898 dispatcher = mc.method_1561();
        class_922 pokemonRenderer = (class_922) dispatcher.method_3953(disguiseEntity);

        float headYaw = class_3532.method_16439(partialTicks, sourcePlayer.field_6259, sourcePlayer.field_6241);

        // Shadows are disabled while drawing the disguise
        dispatcher.method_3948(false);
        pokemonRenderer.method_4054(disguiseEntity, headYaw, partialTicks, matrixStack, vertexConsumers, light);
        // Shadows are switched back on straight after the draw, so entities rendered later still
        // get theirs.
        dispatcher.method_3948(true);
    }

    private void updateDisguiseState(PokemonEntity disguiseEntity, class_742 sourcePlayer, float partialTicks) {
        PoseType syncedPose = DisguiseRenderManager.getDisguisePose(sourcePlayer.method_5667());
        // The pose is written only when it differs from the stored value, so frames with an
        // unchanged pose skip the write.
        if (disguiseEntity.method_5841().method_12789(PokemonEntityAccessor.getPoseTypeDataKey()) != syncedPose) {
            disguiseEntity.method_5841().method_12778(PokemonEntityAccessor.getPoseTypeDataKey(), syncedPose);
        }

        // Only WALK, SWIM and FLY count as moving; any other pose, including a null one from the
        // manager, sets the flag to false.
        boolean isMoving = syncedPose == PoseType.WALK || syncedPose == PoseType.SWIM || syncedPose == PoseType.FLY;
        disguiseEntity.method_5841().method_12778(PokemonEntityAccessor.getMovingDataKey(), isMoving);

        // Each coordinate is blended by partialTicks from the player's two stored positions, so
        // the disguise tracks the player between ticks.
        double x = class_3532.method_16436(partialTicks, sourcePlayer.field_6038, sourcePlayer.method_23317());
        double y = class_3532.method_16436(partialTicks, sourcePlayer.field_5971, sourcePlayer.method_23318());
        double z = class_3532.method_16436(partialTicks, sourcePlayer.field_5989, sourcePlayer.method_23321());
        disguiseEntity.method_5814(x, y, z);
        disguiseEntity.method_18799(sourcePlayer.method_18798());
        disguiseEntity.method_36457(class_3532.method_16439(partialTicks, sourcePlayer.field_6004, sourcePlayer.method_36455()));

        float bodyYaw = class_3532.method_16439(partialTicks, sourcePlayer.field_6220, sourcePlayer.field_6283);
        float headYaw = class_3532.method_16439(partialTicks, sourcePlayer.field_6259, sourcePlayer.field_6241);

        LivingEntityAccessor accessor = (LivingEntityAccessor) disguiseEntity;
        accessor.setHeadYaw(headYaw);
        accessor.setBodyYaw(bodyYaw);

        // The entity yaw is set to the body yaw, so the model faces where the body faces, while
        // the head yaw set above can turn on its own.
        disguiseEntity.method_36456(bodyYaw);
    }
}
