/*
 * Renders venom snake entities using GeckoLib's entity renderer, relying on a fresh
 * SnakeVenomModel for model, texture and animation lookups.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.SnakeVenomModel;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeVenomEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnakeVenomRenderer extends GeoEntityRenderer<SnakeVenomEntity> {

    public SnakeVenomRenderer(EntityRendererProvider.Context context) {
        super(context, new SnakeVenomModel());
    }
}
