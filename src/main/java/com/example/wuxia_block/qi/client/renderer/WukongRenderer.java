/*
 * Renders Wukong entities with GeckoLib, playing the animations chosen by WukongEntity's
 * controller on resources from the WukongModel.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.WukongModel;
import com.example.wuxia_block.qi.entity.WukongEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WukongRenderer extends GeoEntityRenderer<WukongEntity> {

    public WukongRenderer(EntityRendererProvider.Context context) {
        super(context, new WukongModel());
    }
}
