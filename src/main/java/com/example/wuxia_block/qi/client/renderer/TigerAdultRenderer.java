/*
 * Draws adult tiger entities via GeckoLib's GeoEntityRenderer, whose geometry, texture and
 * animations come from the TigerAdultModel built here.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.TigerAdultModel;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerAdultEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TigerAdultRenderer extends GeoEntityRenderer<TigerAdultEntity> {

    public TigerAdultRenderer(EntityRendererProvider.Context context) {
        super(context, new TigerAdultModel());
    }
}
