/*
 * Stands in for a meditating player as a GeckoLib-animated mob with no AI goals, no gravity and no
 * saved data. Callers set the skin texture and slim flag after construction. MeditationPlayerModel
 * reads both to pick the texture and geometry, while the single controller loops the meditate
 * animation.
 */
package com.example.wuxia_block.qi.client.meditation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 打坐时替代玩家进行模型渲染的虚拟实体。
 * <p>
 * 它的主要职责是运行 GeckoLib 动画，以显示玩家的打坐姿势。
 * </p>
 */
public class MeditationPlayerEntity extends PathfinderMob implements GeoEntity {

    /**
     * 缓存动画状态。
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** 是否为 Alex 模型（細手臂）。 */
    private boolean slim;

    /** 玩家皮肤贴图路径。 */
    private ResourceLocation skinTexture;

    /**
     * 设置模型类型。
     * @param slim 如果为 true 则使用细手臂模型。
     */
    public void setSlim(boolean slim) {
        // This is a plain field that is neither synced nor saved, so it must be set on the
        // instance that gets rendered; left unset it stays false and the wide geometry is used.
        this.slim = slim;
    }

    /**
     * 获取当前模型类型。
     * @return true 表示细手臂模型，false 表示宽手臂模型。
     */
    public boolean isSlim() {
        return this.slim;
    }

    /**
     * 设置玩家皮肤贴图。
     * @param skin 皮肤贴图资源路径。
     */
    public void setSkinTexture(ResourceLocation skin) {
        // Null is the value before this is called, and it makes the model fall back to the Steve
        // texture.
        this.skinTexture = skin;
    }

    /**
     * 获取玩家皮肤贴图。
     * @return 皮肤贴图资源路径。
     */
    public ResourceLocation getSkinTexture() {
        return this.skinTexture;
    }

    public MeditationPlayerEntity(EntityType<? extends MeditationPlayerEntity> type, Level level) {
        // The isNoGravity override returns true regardless, so this flag alone does not decide
        // gravity.
        super(type, level);
        // 设置无重力
        this.setNoGravity(true);
    }

    /**
     * 创建实体属性。
     * @return 属性构建器。
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Uses the default mob attributes plus 20 max health.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D);
    }

    // 重写 AI 相关方法以禁用 AI
    @Override
    protected void registerGoals() {
        // 不注册任何 Goal
    }

    /**
     * Nothing is read here or written in addAdditionalSaveData, so skin and slim are not restored
     * after a reload.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // 不需要读取数据
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // 不需要保存数据
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    /**
     * 注册动画控制器。
     * @param controllers 动画控制器注册器。
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition time of 0 switches to the animation with no blending ticks; the handler
        // always returns CONTINUE, so the controller keeps playing.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.setAnimation(RawAnimation.begin().thenLoop("animation.player_meditation.meditate"));
            return PlayState.CONTINUE;
        }));
    }

    /**
     * 始终不受重力影响。
     */
    @Override
    public boolean isNoGravity() {
        // Returns true whatever setNoGravity last stored.
        return true;
    }

    /**
     * 获取缓存。
     * @return 动画缓存实例。
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the same cache built once in the field initializer.
        return cache;
    }
}
