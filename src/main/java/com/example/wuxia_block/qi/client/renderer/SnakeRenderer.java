/*
 * Draws snake entities through GeckoLib, with the SnakeModel built here providing geometry,
 * texture and animation for each render.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.SnakeModel;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnakeRenderer extends GeoEntityRenderer<SnakeEntity> {

    public SnakeRenderer(EntityRendererProvider.Context context) {
        super(context, new SnakeModel());
    }
}
