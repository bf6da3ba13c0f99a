/*
 * Returns fixed wuxia_block geometry, texture and animation locations for WukongEntity; no entity
 * state is read, so each instance uses the same resources.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.WukongEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 悟空模型。
 */
public class WukongModel extends GeoModel<WukongEntity> {
    @Override
    public ResourceLocation getModelResource(WukongEntity animatable) {
        // The geometry file sits under assets/wuxia_block/geo/.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/wukong.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WukongEntity animatable) {
        // Resolves to assets/wuxia_block/textures/entity/wukong.png, a single skin for all
        // instances.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/wukong.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WukongEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/wukong.animation.json");
    }
}
