/*
 * Plain block subclass with no behaviour of its own; all settings come from the properties passed
 * in.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WukongStatueBlock extends Block {

    public WukongStatueBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
