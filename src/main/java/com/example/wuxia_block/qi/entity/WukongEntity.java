/*
 * Hostile GeckoLib-animated monster that hunts players on sight and plays attack, walk or idle
 * animations. Server-side goals drive chasing and wandering. The animation controller reads the
 * vanilla swinging flag and movement state each tick to choose what to show. Its cache holds
 * per-instance animation state for GeckoLib.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WukongEntity extends Monster implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WukongEntity(EntityType<? extends WukongEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Gives 150 health (75 hearts), 12 melee damage (6 hearts per hit) and a 32-block follow range
     * over the monster defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 150.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.2 times base speed and keeps pursuing even without line of sight, because of
        // the true flag.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, true));
        // Wandering at priority 2 only runs when no target is being chased by the melee goal.
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Only players are targeted, and the true flag requires seeing them first; with no hurt-by
        // goal, a mob that damages it is not targeted back.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 5-tick blend is used whenever the chosen animation changes.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            // The swing check comes first, so an attack plays even while moving; for example, a
            // charging Wukong that hits a player switches from walk to attack mid-stride.
            if (this.swinging) {
                // thenPlay runs the attack once instead of looping; once swinging clears, the next
                // tick falls through to walk or idle.
                state.setAnimation(RawAnimation.begin().thenPlay("animation.wukong.attack"));
            } else if (state.isMoving()) {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.wukong.walk"));
            } else {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.wukong.idle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
