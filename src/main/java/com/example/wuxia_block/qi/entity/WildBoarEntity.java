/*
 * Passive GeckoLib-animated animal that wanders, looks at nearby players and cannot be bred. Goals
 * handle movement on the server. The animation controller picks walk or idle from whether the
 * entity is moving, and GeckoLib keeps per-instance animation state in the cache field.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WildBoarEntity extends Animal implements GeoEntity {

    /**
     * Created with the entity and handed back to GeckoLib through getAnimatableInstanceCache, so
     * each boar keeps its own animation progress.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WildBoarEntity(EntityType<? extends WildBoarEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Gives 16 health (8 hearts) and 0.25 base speed on top of the vanilla mob defaults; there is
     * no attack damage, as the boar has no attack goal.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 keeps it afloat in water ahead of wandering.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0D));
        // Turns to face players within 6 blocks when no lower-numbered goal is running.
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Returning false for every stack means no item counts as food, so players cannot feed the
        // boar or start breeding.
        return false;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // No offspring type exists; this stays unreachable while isFood rejects all items.
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the transition time in ticks when switching between walk and idle.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            // The choice is re-evaluated each animation tick: for example, a boar that starts
            // strolling switches from the idle loop to the walk loop over those 5 ticks.
            if (state.isMoving()) {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.wild_boar.walk"));
            } else {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.wild_boar.idle"));
            }
            // CONTINUE keeps the controller active in both branches, so some loop is always
            // playing.
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
