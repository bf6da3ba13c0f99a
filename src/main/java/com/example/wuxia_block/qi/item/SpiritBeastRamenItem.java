/*
 * A plain item that adds nothing beyond the properties passed in.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.world.item.Item;

public class SpiritBeastRamenItem extends Item {

    public SpiritBeastRamenItem(Properties properties) {
        super(properties);
    }
}
