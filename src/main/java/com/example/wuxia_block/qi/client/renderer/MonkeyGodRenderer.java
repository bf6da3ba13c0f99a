/*
 * Renders monkey god entities through GeckoLib's entity renderer, with a MonkeyGodModel built once
 * per renderer supplying its resources.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.MonkeyGodModel;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyGodEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MonkeyGodRenderer extends GeoEntityRenderer<MonkeyGodEntity> {

    public MonkeyGodRenderer(EntityRendererProvider.Context context) {
        super(context, new MonkeyGodModel());
    }
}
