// Stand-in for Minecraft's PlayerEntity (class_1657): a named living entity with abilities.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final String name;
    public class_1656 abilities = new class_1656();

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(world, uuid);
        this.name = name;
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1656 method_31549() { return abilities; }
}
