/*
 * Plain block with no custom behaviour; everything it does comes from the supplied block
 * properties.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ShojiWallBlock extends Block {

    public ShojiWallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
