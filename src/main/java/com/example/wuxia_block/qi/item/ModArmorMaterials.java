/*
 * Factory for the mod's armor materials. Each public method feeds fixed defense numbers to create,
 * which packs them into an ArmorMaterial with leather equip sounds, no repair ingredient, zero
 * toughness and zero knockback resistance. A new instance is built on every call, so callers
 * should call each method once and keep the result.
 */
package com.example.wuxia_block.qi.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {

    public static ArmorMaterial createMonkeyMaterial() {
        // Argument order is boots, leggings, chestplate, helmet, body, enchantability: a full
        // humanoid set gives 1+2+3+3 = 9 armor points, with enchantability 15.
        return create("monkey_crown", 1, 2, 3, 3, 3, 15);
    }

    public static ArmorMaterial createRoninMaterial() {
        // Full set of boots, leggings, chestplate and helmet totals 2+5+6+2 = 15 armor points;
        // enchantability 12.
        return create("ronin", 2, 5, 6, 2, 5, 12);
    }

    public static ArmorMaterial createGiMaterial() {
        // Boots 1, leggings 4, chestplate 5 and helmet 2 sum to 12 armor points for a full set;
        // enchantability 12.
        return create("gi", 1, 4, 5, 2, 4, 12);
    }

    public static ArmorMaterial createBanditMaterial() {
        // The weakest set here: 1+2+3+1 = 7 armor points, enchantability 10.
        return create("bandit", 1, 2, 3, 1, 3, 10);
    }

    private static ArmorMaterial create(String name, int boots, int leggings, int chestplate, int helmet, int body,
                                        int enchantability) {
        // EnumMap keys by armor slot type; every one of the five types gets an entry, including
        // BODY, which is used by non-player wearers.
        EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        defense.put(ArmorItem.Type.BODY, body);

        // Ingredient.EMPTY matches no item, so these armors cannot be repaired with a material in
        // an anvil. The single layer's texture id is the material name under the wuxia_block
        // namespace, for example wuxia_block:bandit.
        return new ArmorMaterial(defense, enchantability, SoundEvents.ARMOR_EQUIP_LEATHER, () -> Ingredient.EMPTY,
                List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("wuxia_block", name))),
                0.0F, 0.0F);
    }
}
