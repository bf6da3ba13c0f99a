package com.example.wuxia_block.qi.client.model;

import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyWarriorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 灵猴战士模型类。
 * <p>
 * 该类继承自 GeoModel，负责加载外部模型、贴图和动画资源的路径。
 * </p>
 */
public class MonkeyWarriorModel extends GeoModel<MonkeyWarriorEntity> {

    /**
     * 获取模型资源路径。
     * 默认路径: wuxia_block:geo/monkey_warrior.geo.json
     * 开发者可在此修改路径以使用自定义模型。
     *
     * @param animatable 实体对象
     * @return 模型资源路径
     */
    @Override
    public ResourceLocation getModelResource(MonkeyWarriorEntity animatable) {
        // This resolves to assets/wuxia_block/geo/monkey_warrior.geo.json and is shared by every
        // instance.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "geo/monkey_warrior.geo.json");
    }

    /**
     * 获取贴图资源路径。
     * 默认路径: wuxia_block:textures/entity/monkey_warrior.png
     * 开发者可在此修改路径以使用自定义贴图。
     *
     * @param animatable 实体对象
     * @return 贴图资源路径
     */
    @Override
    public ResourceLocation getTextureResource(MonkeyWarriorEntity animatable) {
        // The texture's UV layout must fit the cubes in the geometry file above.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/monkey_warrior.png");
    }

    /**
     * 获取动画资源路径。
     * 默认路径: wuxia_block:animations/monkey_warrior.animation.json
     * 开发者可在此修改路径以使用自定义动画。
     *
     * @param animatable 实体对象
     * @return 动画资源路径
     */
    @Override
    public ResourceLocation getAnimationResource(MonkeyWarriorEntity animatable) {
        // Animation names this entity plays are looked up here, and their bone names must match
        // the geometry.
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", "animations/monkey_warrior.animation.json");
    }
}
