// Stand-in for Cobblemon's FormData: a form's hitbox and its behaviour (can it fly, breathe under water).
package com.cobblemon.mod.common.pokemon;

public record FormData(float width, float height, Behaviour getBehaviour) {
    public FormData(float width, float height, boolean canFly, boolean canBreatheUnderwater) {
        this(width, height, new Behaviour(new Moving(new Fly(canFly), new Swim(canBreatheUnderwater))));
    }

    public record Behaviour(Moving getMoving) {}

    public record Moving(Fly getFly, Swim getSwim) {}

    public record Fly(boolean getCanFly) {}

    public record Swim(boolean getCanBreatheUnderwater) {}
}
