/*
 * Gives the caster four strong buffs for 200 ticks and, in exchange, queues recurring magic damage
 * to the caster itself. Player casters pay 35 Qi first, and the skill aborts if that fails. All
 * damage ticks are queued up front through SkillScheduler. Each one checks that the caster is
 * still alive before hurting it and showing particles.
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
import net.minecraft.world.entity.LivingEntity;

/** 魔宗：魔焰暴走（消耗 35，魔法持续伤害 1.5/秒 + 状态强化） */
public class DemonicRageSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer sp) {
            QiData data = QiStorage.get(sp.getUUID());
            if (!data.consumeQi(35)) return;
        }

        int duration = 200; // 10秒

        // 强化
        caster.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, duration, 5));
        // Amplifiers count from zero: the strength above is level VI, speed here is level III,
        // then resistance IV and regeneration II.
        caster.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration, 2));
        caster.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, duration, 3));
        caster.addEffect(new MobEffectInstance(MobEffects.REGENERATION, duration, 1));

        // 每秒 1.5 点魔法持续伤害（忽略护甲）
        for (int t = 20; t < duration; t += 20) {
            // The loop yields t = 20, 40, ..., 180: nine ticks of 1.5 for 13.5 damage in all. None
            // is queued at 200, because the bound is exclusive.
            SkillScheduler.schedule(
                    t,
                    () -> {
                        // Once the caster dies, each remaining tick returns here; the tasks
                        // themselves stay queued.
                        if (!caster.isAlive()) return;

                        caster.hurt(caster.damageSources().magic(), 1.5f); // 魔法伤害

                        // Particles appear only for player casters.
                        if (caster instanceof ServerPlayer sp) {
                            sp.serverLevel().sendParticles(
                                    ParticleTypes.SOUL,
                                    caster.getX(), caster.getY()+1.0, caster.getZ(),
                                    10, 0.4, 0.6, 0.4, 0.0
                            );
                            sp.serverLevel().sendParticles(
                                    ParticleTypes.FLAME,
                                    caster.getX(), caster.getY()+1.0, caster.getZ(),
                                    8, 0.3, 0.5, 0.3, 0.0
                            );
                            sp.serverLevel().sendParticles(
                                    ParticleTypes.SMOKE,
                                    caster.getX(), caster.getY()+1.0, caster.getZ(),
                                    6, 0.3, 0.5, 0.3, 0.0
                            );
                        }
                    }
            );
        }

        // 魔焰狂啸声
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.5f, 0.7f);
        // Both sounds play once at cast time, layered at the caster's block.
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.BLAZE_AMBIENT, SoundSource.PLAYERS, 1.2f, 0.6f);
    }
}
