/*
 * Serves as the Fabric data generation entrypoint for this mod, but it registers no packs or
 * providers on the generator.
 */
package com.cyronix.polypokemon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

// 这个类只在客户端环境中被加载和使用
@Environment(EnvType.CLIENT)
public class PolymorphDataGenerator implements DataGeneratorEntrypoint {
    /**
     * The empty body leaves the generator Fabric passes in unused.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
