/*
 * Renders monkey disciple entities with GeckoLib, handing all model, texture and animation lookups
 * to a fresh MonkeyDiscipleModel per renderer instance.
 */
package com.example.wuxia_block.qi.client.renderer;

import com.example.wuxia_block.qi.client.model.MonkeyDiscipleModel;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyDiscipleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MonkeyDiscipleRenderer extends GeoEntityRenderer<MonkeyDiscipleEntity> {

    public MonkeyDiscipleRenderer(EntityRendererProvider.Context context) {
        super(context, new MonkeyDiscipleModel());
    }
}
