/*
 * Poison faction disciple mob that fights at range. On the server it fires the poison projectile
 * skill only while its target is more than 4 and less than 14 blocks away, at most once every 80
 * ticks. On death it rolls separately for each of three poison skill books, each with a 10%
 * chance.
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

public class PoisonDiscipleEntity extends BaseHumanEntity {

    /**
     * Ticks remaining before the next projectile. It counts down by one per server tick and stops
     * at 0.
     */
    private int skillCooldown = 0;


        public PoisonDiscipleEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
            super(type, level);
        }

    @Override
    public void tick() {
        super.tick();

        // The cooldown and casting logic run only on the server.
        if (level().isClientSide) {
            return;
        }

        // The countdown runs before the target check, so the cooldown drains even when the mob has
        // no target.
        if (skillCooldown > 0) {
            skillCooldown--;
        }

        LivingEntity target = this.getTarget();
        if (target == null) {
            return;
        }

        double dist = this.distanceTo(target);
        // Both bounds are exclusive. At 3 blocks, exactly 4, or 14 and beyond, nothing is cast,
        // though the cooldown still drains.
        if (dist > 4.0 && dist < 14.0) {
            this.lookAt(target, 30.0F, 30.0F);

            if (skillCooldown <= 0) {
                /* AI casts projectile */
                SkillManager.useSkill("poison_projectile", this);
                // With the decrement ahead of the check, 80 gives exactly 80 ticks between shots
                // while the target stays in the 4 to 14 block band.
                skillCooldown = 80;
            }
        }
    }

        /* poison books */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        // The three book rolls are independent, so a death can drop zero to three poison books.
        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_POISON_INFUSION.get()));
        }

        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_POISON_STEP.get()));
        }

        if (this.random.nextFloat() < 0.10f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_POISON_PROJECTILE.get()));
        }
    }


    @Override
    public Faction getFaction() {
        return Faction.POISON;
    }
}
