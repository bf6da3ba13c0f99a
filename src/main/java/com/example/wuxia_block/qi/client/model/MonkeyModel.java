package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 灵猴模型类。
 * <p>
 * 该类继承自 GeoModel，负责加载外部模型、贴图和动画资源的路径。
 * </p>
 */
public class MonkeyModel extends GeoModel<MonkeyEntity> {

    /**
     * 获取模型资源路径。
     * 默认路径: wuxia_block:geo/monkey.geo.json
     * 开发者可在此修改路径以使用自定义模型。
     *
     * @param animatable 实体对象
     * @return 模型资源路径
     */
    @Override
    public ResourceLocation getModelResource(MonkeyEntity animatable) {
        // This resolves to assets/wuxia_block/geo/monkey.geo.json and is the same for every
        // instance.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/monkey.geo.json");
    }

    /**
     * 获取贴图资源路径。
     * 默认路径: wuxia_block:textures/entity/monkey.png
     * 开发者可在此修改路径以使用自定义贴图。
     *
     * @param animatable 实体对象
     * @return 贴图资源路径
     */
    @Override
    public ResourceLocation getTextureResource(MonkeyEntity animatable) {
        // The texture's UV layout must fit the geometry file above.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/monkey.png");
    }

    /**
     * 获取动画资源路径。
     * 默认路径: wuxia_block:animations/monkey.animation.json
     * 开发者可在此修改路径以使用自定义动画。
     *
     * @param animatable 实体对象
     * @return 动画资源路径
     */
    @Override
    public ResourceLocation getAnimationResource(MonkeyEntity animatable) {
        // Animation names this entity plays must exist here, and the bones they move must be in
        // the geometry.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/monkey.animation.json");
    }
}
