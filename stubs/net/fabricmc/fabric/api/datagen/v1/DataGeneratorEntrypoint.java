// Stand-in for Fabric API's DataGeneratorEntrypoint, run only in a datagen run.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
