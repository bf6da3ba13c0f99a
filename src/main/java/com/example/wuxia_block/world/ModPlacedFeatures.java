/*
 * Declares a resource key naming the wuxia_block monkey_temple placed feature. Creating the key
 * only names the entry and registers nothing.
 */
package com.example.wuxia_block.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModPlacedFeatures {

    public static final ResourceKey<PlacedFeature> MONKEY_TEMPLE =
            ResourceKey.create(
                    Registries.PLACED_FEATURE,
                    ResourceLocation.fromNamespaceAndPath("wuxia_block", "monkey_temple")
            );
}
