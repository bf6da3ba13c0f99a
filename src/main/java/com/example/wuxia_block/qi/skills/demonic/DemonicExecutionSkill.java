/*
 * Dashes the caster along its look direction, then uses SkillScheduler to queue five area slashes
 * around the caster and one final, larger blast. Player casters pay 60 Qi first, and the skill
 * aborts if that fails. Each queued task reads the caster's bounding box when it runs, so the
 * areas follow wherever the dash carried it. No hit set is kept, so a target that stays in range
 * takes every slash and the blast.
 */
package com.example.wuxia_block.qi.skills.demonic;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;
import com.example.wuxia_block.qi.skills.SkillScheduler;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 魔宗：魔神死刑（消耗 60，突进连砍 + 8 伤害 + 灵魂爆弹） */
public class DemonicExecutionSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer sp) {
            QiData data = QiStorage.get(sp.getUUID());
            if (!data.consumeQi(60)) return;
        }

        Vec3 dir = caster.getLookAngle().normalize();
        // Horizontal speed is 2.8 times the look vector's x and z, with a fixed 0.35 lift, so
        // looking steeply up or down gives little forward dash.
        caster.setDeltaMovement(dir.x * 2.8, 0.35, dir.z * 2.8);
        // Flags the caster so that the dash velocity is pushed to clients.
        caster.hurtMarked = true;

        // Delays are 0, 4, 8, 12 and 16, so all five slashes land before the blast queued at 24.
        for (int t = 0; t < 5; t++) {
            final int delay = t * 4;

            SkillScheduler.schedule(
                    delay,
                    () -> {
                        // The box grows 5.0 on each side of the caster's box at run time; the
                        // caster is left out both by getEntities and by the le != caster check.
                        AABB box = caster.getBoundingBox().inflate(5.0);
                        for (Entity e : caster.level().getEntities(caster, box)) {
                            if (e instanceof LivingEntity le && le != caster) {
                                le.invulnerableTime = 0;
                                // 8 magic damage per slash, with invulnerableTime cleared each
                                // time, so a target inside all five takes 40 before the blast.
                                le.hurt(caster.damageSources().magic(), 8.0f);
                                // Burning is set back to 80 ticks on every slash rather than added
                                // up.
                                le.setRemainingFireTicks(80);
                                le.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 1));

                                Vec3 push = le.position().subtract(caster.position()).normalize();
                                le.setDeltaMovement(push.x * 0.5, 0.25, push.z * 0.5);
                                le.hurtMarked = true;

                                // Particles are sent only for player casters, through their server
                                // level; other casters still deal damage but show none.
                                if (caster instanceof ServerPlayer sp) {
                                    sp.serverLevel().sendParticles(
                                            ParticleTypes.SOUL_FIRE_FLAME,
                                            le.getX(), le.getY()+1.0, le.getZ(),
                                            20, 0.4, 0.6, 0.4, 0.02
                                    );
                                    sp.serverLevel().sendParticles(
                                            ParticleTypes.FLAME,
                                            le.getX(), le.getY()+1.0, le.getZ(),
                                            15, 0.3, 0.5, 0.3, 0.02
                                    );
                                    sp.serverLevel().sendParticles(
                                            ParticleTypes.SWEEP_ATTACK,
                                            le.getX(), le.getY()+1.0, le.getZ(),
                                            3, 0.2, 0.2, 0.2, 0.0
                                    );
                                }
                            }
                        }

                        // One sweep sound per slash, even when nothing was hit.
                        caster.level().playSound(null, caster.blockPosition(),
                                SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.4f, 0.7f);
                    }
            );
        }

        // Delay 24 falls 8 after the last slash at 16.
        SkillScheduler.schedule(
                24,
                () -> {
                    // Reaches further than the slashes: 7.0 instead of 5.0 on each side.
                    AABB blastBox = caster.getBoundingBox().inflate(7.0);

                    for (Entity e : caster.level().getEntities(caster, blastBox)) {
                        if (e instanceof LivingEntity le && le != caster) {
                            le.invulnerableTime = 0;
                            // 18 damage here brings a target that took all five slashes to 58 in
                            // total.
                            le.hurt(caster.damageSources().magic(), 18.0f);

                            Vec3 push = le.position().subtract(caster.position()).normalize();
                            // Horizontal knockback is 1.4 against 0.5 for a slash, with a 0.7
                            // lift, throwing targets clear after the finisher.
                            le.setDeltaMovement(push.x * 1.4, 0.7, push.z * 1.4);
                            le.hurtMarked = true;

                            if (caster instanceof ServerPlayer sp) {
                                sp.serverLevel().sendParticles(ParticleTypes.EXPLOSION,
                                        le.getX(), le.getY()+1.0, le.getZ(),
                                        4, 0.2, 0.2, 0.2, 0.0);
                                sp.serverLevel().sendParticles(ParticleTypes.SOUL,
                                        le.getX(), le.getY()+1.0, le.getZ(),
                                        25, 0.5, 0.8, 0.5, 0.02);
                                sp.serverLevel().sendParticles(ParticleTypes.FLAME,
                                        le.getX(), le.getY()+1.0, le.getZ(),
                                        30, 0.6, 0.8, 0.6, 0.03);
                            }
                        }
                    }

                    // GENERIC_EXPLODE is a holder here, hence value(); the growl below is layered
                    // over it at the same spot.
                    caster.level().playSound(null, caster.blockPosition(),
                            SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2.0f, 0.6f);

                    caster.level().playSound(null, caster.blockPosition(),
                            SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.5f, 0.8f);
                }
        );
    }
}
