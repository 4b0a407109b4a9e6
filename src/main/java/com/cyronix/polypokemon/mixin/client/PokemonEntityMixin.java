/*
 * Adds a per-entity puppet flag to Cobblemon's PokemonEntity through the PolymorphPuppet interface
 * and, when the flag is set, replaces the entity's tick with a reduced one. The flag starts false,
 * so entities tick normally until setPolymorphPuppet(true) is called.
 */
package com.cyronix.polypokemon.mixin.client;

import com.cobblemon.mod.common.api.entity.PokemonSideDelegate;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyronix.polypokemon.api.PolymorphPuppet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(PokemonEntity.class)
public abstract class PokemonEntityMixin extends class_1308 implements PolymorphPuppet {
    @Shadow(remap = false) public abstract PokemonSideDelegate getDelegate();

    protected PokemonEntityMixin(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
    }
    @Unique private boolean isPolymorphPuppet = false;

    @Override public boolean isPolymorphPuppet() { return isPolymorphPuppet; }
    @Override public void setPolymorphPuppet(boolean isPuppet) { isPolymorphPuppet = isPuppet; }
    // Puppets skip the normal entity tick and only run the base tick plus the side delegate
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void polymorph_puppetTick(CallbackInfo ci) {
        if (isPolymorphPuppet()) {
            // Cancelling at HEAD skips the whole original tick body for this call, so the two
            // calls below are all a puppet runs.
            ci.cancel();
            method_5670();
            // The cast goes through Object because the mixin class is not statically a
            // PokemonEntity.
            getDelegate().tick((PokemonEntity)(Object)this);
        }
    }
}
