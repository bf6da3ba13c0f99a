// Stand-in for Minecraft's Abilities: only what wuxia_block calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
