/*
 * Mixin accessor on class_1309 that gives write access to its headYaw and bodyYaw fields and a
 * direct call into its updateLimbs method, passing the flutter flag through.
 */
package com.cyronix.polypokemon.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public interface LivingEntityAccessor {

    @Accessor("headYaw")
    void setHeadYaw(float yaw);

    @Accessor("bodyYaw")
    void setBodyYaw(float yaw);

    @Invoker("updateLimbs")
    void invokeUpdateLimbs(boolean flutter);
}
