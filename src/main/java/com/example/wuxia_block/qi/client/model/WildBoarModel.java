/*
 * Gives GeckoLib the geometry, texture and animation locations for WildBoarEntity as constants in
 * the wuxia_block namespace, ignoring the entity argument.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.WildBoarEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 野猪模型。
 */
public class WildBoarModel extends GeoModel<WildBoarEntity> {
    @Override
    public ResourceLocation getModelResource(WildBoarEntity animatable) {
        // Resolves to assets/wuxia_block/geo/wild_boar.geo.json; the same base name is used for
        // the texture and animation.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/wild_boar.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WildBoarEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/wild_boar.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WildBoarEntity animatable) {
        // The same animation file is used for every boar.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/wild_boar.animation.json");
    }
}
