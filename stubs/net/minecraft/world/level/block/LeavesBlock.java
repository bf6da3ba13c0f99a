// Stand-in for Minecraft's LeavesBlock: the vanilla leaves, which the heightmap without leaves skips.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties properties) { super(properties); }
}
