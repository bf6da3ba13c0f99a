/*
 * Item with no custom behaviour; everything comes from the supplied properties.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.world.item.Item;

public class GuqinItem extends Item {

    public GuqinItem(Properties properties) {
        super(properties);
    }
}
