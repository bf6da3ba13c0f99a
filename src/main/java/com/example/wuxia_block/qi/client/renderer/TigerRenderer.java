/*
 * Renders tiger entities with GeckoLib's GeoEntityRenderer, handing model, texture and animation
 * lookups to the TigerModel made here.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.TigerModel;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TigerRenderer extends GeoEntityRenderer<TigerEntity> {

    public TigerRenderer(EntityRendererProvider.Context context) {
        super(context, new TigerModel());
    }
}
