// Stand-in for Minecraft's SoundType: only what wuxia_block calls.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE, GRASS, WOOD, LANTERN
}
