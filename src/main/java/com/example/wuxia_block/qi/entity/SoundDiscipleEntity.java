/*
 * A Sound-faction human enemy that fires the sound_burst skill at its current target from mid
 * range, at most once per 100 ticks, and on death may drop sound skill books. All of this runs on
 * the server only.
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

public class SoundDiscipleEntity extends BaseHumanEntity {

    /**
     * Ticks left before sound_burst can fire again; zero or less means ready.
     */
    private int skillCooldown = 0;

    public SoundDiscipleEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();

        // The client only runs the base tick; skills and cooldowns are driven from the server.
        if (level().isClientSide) return;

        // Counted down before the target check, so the cooldown still recovers while there is no
        // target.
        if (skillCooldown > 0) skillCooldown--;

        LivingEntity target = getTarget();
        if (target == null) return;

        double dist = this.distanceTo(target);

        // Sound → mid range
        if (dist > 3.0 && dist < 12.0) {
            this.lookAt(target, 30.0F, 30.0F);

            if (skillCooldown <= 0) {
                SkillManager.useSkill("sound_burst", this);
                // At the standard 20 ticks per second this is five seconds. The range test is
                // strict, so a target at exactly 3.0 or 12.0 blocks triggers nothing.
                skillCooldown = 100;
            }
        }
    }

    // -------- LOOT --------
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Each of the three books is rolled separately at 10%, so one death can drop none, some or
        // all three; all three at once has a 0.1% chance.
        if (this.random.nextFloat() < 0.1f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_SOUND_BURST.get()));
        }
        if (this.random.nextFloat() < 0.1f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_SOUND_PRISON.get()));
        }
        if (this.random.nextFloat() < 0.1f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.SKILL_BOOK_SOUND_STRING.get()));
        }
    }

    // -------- FACTION --------
    @Override
    public Faction getFaction() {
        return Faction.SOUND;
    }
}
