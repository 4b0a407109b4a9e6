// Stand-in for Fabric API's FabricDataGenerator, passed through only.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {}
