// Stand-in for Minecraft's MapColor: only what wuxia_block calls.
package net.minecraft.world.level.material;

public enum MapColor {
    STONE
}
