// Stand-in for Cobblemon's PoseType: the poses a Pokémon is drawn in.
package com.cobblemon.mod.common.entity;

public enum PoseType {
    STAND, WALK, SWIM, FLY, SLEEP
}
