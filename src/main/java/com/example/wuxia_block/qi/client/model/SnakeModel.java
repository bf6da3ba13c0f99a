/*
 * Supplies SnakeEntity's GeckoLib resources as three constant wuxia_block locations, shared by
 * every snake since no entity state is consulted.
 */
package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.SnakeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 蛇模型类。
 */
public class SnakeModel extends GeoModel<SnakeEntity> {

    @Override
    public ResourceLocation getModelResource(SnakeEntity animatable) {
        // The geometry, texture and animation files share the snake base name, so renaming one
        // file means updating its path here.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/snake.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SnakeEntity animatable) {
        // Resolves to assets/wuxia_block/textures/entity/snake.png.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/snake.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SnakeEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/snake.animation.json");
    }
}
