/*
 * Renders tiger god entities through GeckoLib, with a TigerGodModel created per renderer supplying
 * all model, texture and animation resources.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.TigerGodModel;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerGodEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TigerGodRenderer extends GeoEntityRenderer<TigerGodEntity> {

    public TigerGodRenderer(EntityRendererProvider.Context context) {
        super(context, new TigerGodModel());
    }
}
