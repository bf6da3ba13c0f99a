// Stand-in for Minecraft's Mirror: only what wuxia_block calls.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE
}
