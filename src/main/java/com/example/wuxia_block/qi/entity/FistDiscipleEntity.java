/*
 * Fist faction disciple mob. On the server it casts the shockwave punch skill when its target is
 * closer than 5 blocks, at most once every 70 ticks. On death it rolls separately for each of
 * three fist skill books, each with a 10% chance.
 */
package com.example.wuxia_block.qi.entity;

import com.example.wuxia_block.qi.faction.Faction;
import com.example.wuxia_block.qi.skills.SkillManager;
import com.example.wuxia_block.wuxia_block;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FistDiscipleEntity extends BaseHumanEntity {

    /**
     * Ticks remaining before the next punch. It counts down by one per server tick and stops at 0.
     */
    private int skillCooldown = 0;

    public FistDiscipleEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();

        // The cooldown and skill casting happen only on the server side.
        if (level().isClientSide) {
            return;
        }

        // The countdown runs before the target check, so the cooldown still drains while the mob
        // has no target.
        if (skillCooldown > 0) {
            skillCooldown--;
        }

        LivingEntity target = this.getTarget();
        if (target == null) {
            return;
        }

        double dist = this.distanceTo(target);
        if (dist < 5.0D) {
            // Turns toward the target on every in-range tick, even while the skill is cooling
            // down.
            this.lookAt(target, 30.0F, 30.0F);

            if (skillCooldown <= 0) {
                SkillManager.useSkill("fist_shockwave_punch", this);
                // Because the decrement precedes the check, a value of 70 gives exactly 70 ticks
                // between punches while the target stays within 5 blocks.
                skillCooldown = 70;
            }
        }
    }

        /* dropping fist books */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        // Each book rolls on its own, so a single death can yield any number of books from zero to
        // three.
        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_FIST_IRON_BODY.get()));
        }

        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_FIST_HUNDRED_FISTS.get()));
        }

        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_FIST_SHOCKWAVE_PUNCH.get()));
        }
    }


    @Override
    public Faction getFaction() {
        return Faction.FIST;
    }
}
