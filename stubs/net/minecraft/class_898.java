// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the renderer of each kind of entity, and whether shadows are drawn.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    public final Map<Class<?>, class_922> renderers = new HashMap<>();
    public boolean renderShadows = true;

    public class_922 method_3953(class_1309 entity) { return renderers.get(entity.getClass()); }
    public void method_3948(boolean renderShadows) { this.renderShadows = renderShadows; }
}
