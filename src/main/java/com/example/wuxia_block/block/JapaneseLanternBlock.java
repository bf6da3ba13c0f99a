/*
 * Plain block with no behaviour beyond vanilla Block; hardness, sound and other settings all come
 * from the passed properties.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JapaneseLanternBlock extends Block {

    public JapaneseLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
