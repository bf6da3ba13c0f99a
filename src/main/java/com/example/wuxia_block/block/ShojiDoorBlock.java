/*
 * Door block built on the oak block set type, which fixes its open and close sounds and lets
 * players open it by hand.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ShojiDoorBlock extends DoorBlock {

    public ShojiDoorBlock(BlockBehaviour.Properties properties) {
        super(BlockSetType.OAK, properties);
    }
}
