/*
 * Draws celestial phoenix entities with GeckoLib's GeoEntityRenderer, relying on a
 * PhoenixCelestialModel made per renderer for every resource lookup.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.PhoenixCelestialModel;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixCelestialEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhoenixCelestialRenderer extends GeoEntityRenderer<PhoenixCelestialEntity> {

    public PhoenixCelestialRenderer(EntityRendererProvider.Context context) {
        super(context, new PhoenixCelestialModel());
    }
}
