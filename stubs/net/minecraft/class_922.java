// Stand-in for Minecraft's LivingEntityRenderer (class_922): draws an entity into the frame as a line of text.
package net.minecraft;

public class class_922 {
    public void method_4054(class_1309 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        vertexConsumers.drawn.add(String.format("%s at (%.1f, %.1f, %.1f) yaw %.0f%s", describe(entity), entity.method_23317(), entity.method_23318(),
                entity.method_23321(), yaw, class_310.method_1551().method_1561().renderShadows ? "" : ", no shadow"));
    }

    protected String describe(class_1309 entity) {
        return entity.getClass().getSimpleName();
    }
}
