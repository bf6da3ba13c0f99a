/*
 * Renders snake king entities with GeckoLib's GeoEntityRenderer, handing resource lookups to a
 * SnakeKingModel created in the constructor.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.SnakeKingModel;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeKingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnakeKingRenderer extends GeoEntityRenderer<SnakeKingEntity> {

    public SnakeKingRenderer(EntityRendererProvider.Context context) {
        super(context, new SnakeKingModel());
    }
}
