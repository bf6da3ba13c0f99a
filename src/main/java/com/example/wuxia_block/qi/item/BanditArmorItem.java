/*
 * Armor piece that passes its material holder, slot type and properties straight to ArmorItem and
 * adds no behaviour of its own.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class BanditArmorItem extends ArmorItem {

    public BanditArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
