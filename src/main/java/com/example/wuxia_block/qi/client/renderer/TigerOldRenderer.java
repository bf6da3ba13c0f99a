/*
 * Draws old tiger entities using GeckoLib's entity renderer, taking geometry, texture and
 * animation from a new TigerOldModel.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.TigerOldModel;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerOldEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TigerOldRenderer extends GeoEntityRenderer<TigerOldEntity> {

    public TigerOldRenderer(EntityRendererProvider.Context context) {
        super(context, new TigerOldModel());
    }
}
