/*
 * Holds the mod's custom tool tier, defined through NeoForge's SimpleTier.
 */
package com.example.wuxia_block.qi.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class ModToolTiers {

    /**
     * Blocks tagged as incorrect for netherite are also incorrect here, so this tier can harvest
     * what netherite can; it has 2500 durability, mining speed 9.0, a 5.0 attack bonus,
     * enchantability 20 and no repair ingredient.
     */
    public static final Tier DEMONIC =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2500, 9.0F, 5.0F, 20, () -> Ingredient.EMPTY);
}
