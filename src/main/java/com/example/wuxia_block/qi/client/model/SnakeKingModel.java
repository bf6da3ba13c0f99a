/*
 * Points GeckoLib at fixed wuxia_block geometry, texture and animation files for SnakeKingEntity;
 * the entity argument is never read.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.SnakeKingEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 王蛇模型类。
 */
public class SnakeKingModel extends GeoModel<SnakeKingEntity> {

    @Override
    public ResourceLocation getModelResource(SnakeKingEntity animatable) {
        // Each location is built on every call from the same namespace and path, so all calls
        // yield equal values.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/snake_king.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SnakeKingEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/snake_king.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SnakeKingEntity animatable) {
        // The same animation file is used for every snake king.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/snake_king.animation.json");
    }
}
