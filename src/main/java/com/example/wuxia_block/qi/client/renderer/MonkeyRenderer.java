/*
 * Draws monkey entities using GeckoLib's GeoEntityRenderer, which takes its geometry, texture and
 * animations from the MonkeyModel created here.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.MonkeyModel;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MonkeyRenderer extends GeoEntityRenderer<MonkeyEntity> {

    public MonkeyRenderer(EntityRendererProvider.Context context) {
        super(context, new MonkeyModel());
    }
}
