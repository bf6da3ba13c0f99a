/*
 * Plain block with nothing added to vanilla Block; every setting, such as strength and sound,
 * comes from the given properties.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MonkeyStatueBlock extends Block {

    public MonkeyStatueBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
