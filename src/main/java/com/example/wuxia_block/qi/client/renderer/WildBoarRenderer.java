/*
 * Draws wild boar entities through GeckoLib, whose animations are driven by the controller that
 * WildBoarEntity registers, with WildBoarModel supplying resources.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.WildBoarModel;
import com.example.wuxia_block.qi.entity.WildBoarEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WildBoarRenderer extends GeoEntityRenderer<WildBoarEntity> {

    public WildBoarRenderer(EntityRendererProvider.Context context) {
        super(context, new WildBoarModel());
    }
}
