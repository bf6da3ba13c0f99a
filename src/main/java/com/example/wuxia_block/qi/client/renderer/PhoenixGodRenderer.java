/*
 * Renders phoenix god entities through GeckoLib, letting the PhoenixGodModel created here provide
 * geometry, texture and animation files.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.PhoenixGodModel;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixGodEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhoenixGodRenderer extends GeoEntityRenderer<PhoenixGodEntity> {

    public PhoenixGodRenderer(EntityRendererProvider.Context context) {
        super(context, new PhoenixGodModel());
    }
}
