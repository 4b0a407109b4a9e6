package com.cyronix.polypokemon.mixin.client;

import com.cyronix.polypokemon.disguise.DisguiseRenderManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class EntityMixin {

    @Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
    private void polymorph_getDisguiseDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        // Usiamo tipi pattern matching per fare il cast in sicurezza.
        // Se 'this' non è un player, la variabile player non verrà mai creata.
        if ((Object) this instanceof class_1657 player) {
            class_4048 disguiseDimensions = DisguiseRenderManager.getDisguiseDimensions(player.method_5667());

            // Se le dimensioni di disguise esistono, le usiamo.
            if (disguiseDimensions != null) {
                cir.setReturnValue(disguiseDimensions);
                cir.cancel();
            }
        }
    }
}
