/*
 * Maps SnakeVenomEntity to constant wuxia_block geometry, texture and animation locations; the
 * entity passed in plays no part, so every venom snake renders alike.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.SnakeVenomEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 毒蛇模型类。
 */
public class SnakeVenomModel extends GeoModel<SnakeVenomEntity> {

    @Override
    public ResourceLocation getModelResource(SnakeVenomEntity animatable) {
        // Paths are relative to assets/wuxia_block/, here geo/snake_venom.geo.json.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/snake_venom.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SnakeVenomEntity animatable) {
        // A single fixed texture, so no per-entity skin is possible through this model.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/snake_venom.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SnakeVenomEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/snake_venom.animation.json");
    }
}
