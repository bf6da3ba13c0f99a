/*
 * Armor item that hands its material, slot type and properties straight to ArmorItem and adds no
 * behaviour of its own.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class QiArmorItem extends ArmorItem {

    public QiArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
