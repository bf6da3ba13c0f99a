/*
 * Base hostile humanoid used for clan fighters and bandits. It supplies a shared attribute set and
 * a goal list that makes the mob wander, look around and melee the nearest player it can see.
 * Priorities order the goals, with the lower number running first. Subclasses override getFaction
 * to place themselves in a clan; this base reports none.
 */
package com.example.wuxia_block.qi.entity;

import com.example.wuxia_block.qi.faction.Faction;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BaseHumanEntity extends Monster {

    public BaseHumanEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Gives 30 health (15 hearts), 4 melee damage and a 32-block follow range on top of the
     * vanilla monster defaults; subclasses can start from this builder and add more.
     */
    public static AttributeSupplier.Builder createHumanAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 keeps the mob swimming up in water before any other goal can run.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Moves at 1.2 times base speed toward the target, and the true flag keeps chasing even
        // after losing sight of it.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Retaliation at priority 1 outranks the player search, so whatever last hurt the mob
        // becomes its target first.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag requires line of sight before a player within follow range is picked as
        // target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /* bandits belong to no clan */
    public Faction getFaction() {
        return Faction.NONE;
    }
}
