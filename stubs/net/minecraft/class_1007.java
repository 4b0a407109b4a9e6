// Stand-in for Minecraft's PlayerEntityRenderer (class_1007).
package net.minecraft;

public class class_1007 extends class_922 {
    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected String describe(class_1309 entity) {
        return "player " + ((class_1657) entity).method_5477().getString();
    }
}
