/*
 * Draws hyrax entities through GeckoLib's GeoEntityRenderer, which reads geometry, texture and
 * animation from the HyraxModel created here.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.HyraxModel;
import com.example.wuxia_block.qi.entity.HyraxEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HyraxRenderer extends GeoEntityRenderer<HyraxEntity> {

    public HyraxRenderer(EntityRendererProvider.Context context) {
        super(context, new HyraxModel());
    }
}
