/*
 * Renders monkey warrior entities via GeckoLib, pairing the game's renderer context with a new
 * MonkeyWarriorModel that supplies geometry, texture and animation.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.MonkeyWarriorModel;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyWarriorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MonkeyWarriorRenderer extends GeoEntityRenderer<MonkeyWarriorEntity> {

    public MonkeyWarriorRenderer(EntityRendererProvider.Context context) {
        super(context, new MonkeyWarriorModel());
    }
}
