/*
 * Renders solar phoenix entities through GeckoLib's GeoEntityRenderer, with a new
 * PhoenixSolarModel supplying the geometry, texture and animation resources.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.PhoenixSolarModel;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixSolarEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhoenixSolarRenderer extends GeoEntityRenderer<PhoenixSolarEntity> {

    public PhoenixSolarRenderer(EntityRendererProvider.Context context) {
        super(context, new PhoenixSolarModel());
    }
}
