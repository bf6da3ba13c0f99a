package com.example.wuxia_block.qi.client.meditation;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * 打坐玩家虚拟实体的渲染器。
 * <p>
 * 继承自 GeoEntityRenderer，负责将 MeditationPlayerEntity 渲染为玩家模型。
 * 禁用阴影渲染。
 * </p>
 */
public class MeditationPlayerRenderer extends GeoEntityRenderer<MeditationPlayerEntity> {

    /**
     * 构造函数。
     *
     * @param context 渲染上下文
     */
    public MeditationPlayerRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0 means no ground shadow is drawn under the meditating figure.
        super(context, new MeditationPlayerModel());
        // 禁用阴影
        this.shadowRadius = 0.0f;
    }
}
