/*
 * Returns the same three wuxia_block resource locations for every SnakeGodEntity (geometry,
 * texture and animation), with no per-entity choice.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.SnakeGodEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 蛇神模型类。
 */
public class SnakeGodModel extends GeoModel<SnakeGodEntity> {

    @Override
    public ResourceLocation getModelResource(SnakeGodEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/snake_god.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SnakeGodEntity animatable) {
        // The texture path is fixed, so instances of this entity cannot change skin through this
        // model.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/snake_god.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SnakeGodEntity animatable) {
        // Loaded from assets/wuxia_block/animations/.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/snake_god.animation.json");
    }
}
