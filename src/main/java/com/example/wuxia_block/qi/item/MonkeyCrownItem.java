/*
 * An armour item fixed to the helmet slot; only the material and item properties come from the
 * caller.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class MonkeyCrownItem extends ArmorItem {

    public MonkeyCrownItem(Holder<ArmorMaterial> material, Properties properties) {
        super(material, Type.HELMET, properties);
    }
}
