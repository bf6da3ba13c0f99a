/*
 * Draws snake god entities via GeckoLib, taking geometry, texture and animation from the
 * SnakeGodModel that each renderer instance builds.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.SnakeGodModel;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeGodEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnakeGodRenderer extends GeoEntityRenderer<SnakeGodEntity> {

    public SnakeGodRenderer(EntityRendererProvider.Context context) {
        super(context, new SnakeGodModel());
    }
}
