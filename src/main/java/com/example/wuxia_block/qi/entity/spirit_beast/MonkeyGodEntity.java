/*
 * Defines the last monkey stage, whose attribute builder and getBaseStats share the largest stat
 * block of the line. Unlike the earlier stages, its onLevelUp is empty and getNextEvolution
 * returns null, so nothing in this class ever asks for a further evolution. It keeps the same idle
 * look goals and refuses all food.
 */
package com.example.wuxia_block.qi.entity.spirit_beast;

import com.example.wuxia_block.qi.entity.BeastStats;
import com.example.wuxia_block.qi.entity.SpiritBeastEntity;
import com.example.wuxia_block.qi.entity.SpiritBeastType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 孫悟空 / Monkey God — 最終形態
 */
public class MonkeyGodEntity extends SpiritBeastEntity {

    /**
     * Up from MonkeyWarriorEntity's 80, 14, 8 and 0.35. The first value doubles to 160, and the
     * last is the highest speed value of the monkey line.
     */
    private static final BeastStats BASE_STATS = new BeastStats(160.0, 24.0, 12.0, 0.38);

    public MonkeyGodEntity(EntityType<? extends SpiritBeastEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes()
            .add(Attributes.MAX_HEALTH, BASE_STATS.maxHealth())
            .add(Attributes.ATTACK_DAMAGE, BASE_STATS.attackDamage())
            .add(Attributes.ARMOR, BASE_STATS.armor())
            .add(Attributes.MOVEMENT_SPEED, BASE_STATS.movementSpeed())
            .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected BeastStats getBaseStats() { return BASE_STATS; }
    /**
     * Each stage returns its own string here, while getSpiritType stays MONKEY for all four
     * stages.
     */
    @Override
    protected String animationName() { return "monkey_god"; }

    @Override
    @Nullable
    protected EntityType<? extends SpiritBeastEntity> getNextEvolution() {
        return null; // 最終形態，不再進化
    }

    @Override
    protected void registerSpiritGoals() {
        // These goals and priorities are identical to those of the earlier monkey stages.
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    public boolean isFood(ItemStack stack) { return false; }
    @Override
    protected void onEvolution() {
    }

    /**
     * Empty, so reaching any level never calls tryEvolution from this stage.
     */
    @Override
    protected void onLevelUp() {
    }

    @Override
    protected SpiritBeastType getSpiritType() {
        return SpiritBeastType.MONKEY;
    }
}
