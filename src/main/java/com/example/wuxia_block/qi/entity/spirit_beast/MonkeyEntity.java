/*
 * Defines the first monkey stage, which has the weakest stat block of the line; its attribute
 * builder and getBaseStats share that block. It idles by watching players or looking around and
 * refuses all food. Once its level reaches 10, each level-up calls tryEvolution, and
 * getNextEvolution names MONKEY_DISCIPLE as its next form.
 */
package com.example.wuxia_block.qi.entity.spirit_beast;

import com.example.wuxia_block.qi.entity.BeastStats;
import com.example.wuxia_block.qi.entity.ModEntities;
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
 * 猴 / Monkey — 幼年期
 */
public class MonkeyEntity extends SpiritBeastEntity {

    /**
     * PhoenixEntity and SnakeEntity use the same numbers, so the three first stages start with
     * equal stats. In MonkeyDiscipleEntity each value here doubles except the last, which goes
     * from 0.30 to 0.33.
     */
    private static final BeastStats BASE_STATS = new BeastStats(20.0, 4.0, 2.0, 0.30);

    public MonkeyEntity(EntityType<? extends SpiritBeastEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The registered attributes come from BASE_STATS, and the follow range is a fixed 32 for every
     * beast here.
     */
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

    @Override
    protected String animationName() { return "monkey"; }

    @Override
    @Nullable
    protected EntityType<? extends SpiritBeastEntity> getNextEvolution() {
        // 需要 Lv.10
        return ModEntities.MONKEY_DISCIPLE.get();
    }

    @Override
    protected void registerSpiritGoals() {
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    @Override
    protected void onEvolution() {
    }

    @Override
    protected SpiritBeastType getSpiritType() {
        return SpiritBeastType.MONKEY;
    }

    @Override
    protected void onLevelUp() {
        // Levels 1 to 9 do nothing. From 10 on, each level-up calls tryEvolution.
        if (this.getLevel() >= 10) {
            this.tryEvolution();
        }
    }

    /**
     * Always false, so no ItemStack counts as food for this beast.
     */
    public boolean isFood(ItemStack stack) { return false; }
}
