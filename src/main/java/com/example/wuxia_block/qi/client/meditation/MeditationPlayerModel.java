/*
 * Maps a MeditationPlayerEntity to GeckoLib resources: the geometry is chosen by its slim flag,
 * the texture by its stored skin with a vanilla fallback, and one animation file is shared by both
 * geometries.
 */
package com.example.wuxia_block.qi.client.meditation;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 打坐玩家模型的 GeoModel 类。
 * <p>
 * 定义模型、贴图和动画资源的路径。
 * 用于 GeckoLib 在客户端加载和播放动画。
 * </p>
 */
public class MeditationPlayerModel extends GeoModel<MeditationPlayerEntity> {

    /**
     * 获取模型资源路径。
     * @param animatable 实体对象
     * @return 模型资源路径
     */
    @Override
    public ResourceLocation getModelResource(MeditationPlayerEntity animatable) {
        // A slim value of true selects the thin-arm geometry; the default false gives the wide
        // one.
        if (animatable.isSlim()) {
            return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/player_meditation_slim.geo.json");
        }
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/player_meditation.geo.json");
    }

    /**
     * 获取贴图资源路径。
     *
     * @param animatable 实体对象
     * @return 贴图资源路径
     */
    @Override
    public ResourceLocation getTextureResource(MeditationPlayerEntity animatable) {
        // A null skin falls back to the vanilla wide Steve texture, regardless of slim.
        if (animatable.getSkinTexture() != null) {
            return animatable.getSkinTexture();
        }
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
    }

    /**
     * 获取动画资源路径。
     *
     * @param animatable 实体对象
     * @return 动画资源路径
     */
    @Override
    public ResourceLocation getAnimationResource(MeditationPlayerEntity animatable) {
        // The same animation file serves both the slim and the wide geometry.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/player_meditation.animation.json");
    }
}
