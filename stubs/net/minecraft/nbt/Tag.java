// Stand-in for Minecraft's NBT Tag: only what wuxia_block calls.
package net.minecraft.nbt;

public interface Tag {}
