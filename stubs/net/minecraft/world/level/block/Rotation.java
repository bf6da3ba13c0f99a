// Stand-in for Minecraft's Rotation: only what wuxia_block calls.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
