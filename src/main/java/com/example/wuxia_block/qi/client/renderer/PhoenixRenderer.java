/*
 * Draws phoenix entities with GeckoLib's entity renderer, whose model, texture and animation all
 * come from the PhoenixModel built here.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.PhoenixModel;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhoenixRenderer extends GeoEntityRenderer<PhoenixEntity> {

    public PhoenixRenderer(EntityRendererProvider.Context context) {
        super(context, new PhoenixModel());
    }
}
