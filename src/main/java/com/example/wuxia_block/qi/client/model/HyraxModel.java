/*
 * Gives GeckoLib fixed geometry, texture and animation locations for HyraxEntity; every method
 * ignores the entity passed in, so all hyraxes share one set of resources.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.HyraxEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 蹄兔模型。
 */
public class HyraxModel extends GeoModel<HyraxEntity> {
    @Override
    public ResourceLocation getModelResource(HyraxEntity animatable) {
        // The namespace and path resolve under assets/wuxia_block/ in the resource pack, here to
        // geo/hyrax.geo.json.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/hyrax.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HyraxEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/hyrax.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HyraxEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/hyrax.animation.json");
    }
}
