/*
 * Charges a player caster 35 qi, then gives the caster Resistance and Slowness for 300. It also
 * schedules cloud and crit bursts around the caster every 10 across that span, and plays a single
 * anvil sound at once. Mobs can cast it without cost and receive the effects, but no particles.
 */
package com.example.wuxia_block.qi.skills.fist;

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

public class IronBodySkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer player) {
            QiData data = QiStorage.get(player.getUUID());
            if (!data.consumeQi(35)) return;
        }

        int duration = 300; // 15s

        // Amplifier 6 is Resistance VII. At 20% per level, anything from level V up cancels all
        // damage that Resistance reduces.
        caster.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, duration, 6));
        // Amplifier 1 gives Slowness II for the same duration as the Resistance.
        caster.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 1));

        // t runs 0, 10, … 290, so 30 bursts are scheduled, and the last one falls inside the
        // effects' 300.
        for (int t = 0; t < duration; t += 10) {
            SkillScheduler.schedule(
                    t,
                    () -> {
                        // Each burst reads the caster's position when it runs, so the particles
                        // follow a moving caster.
                        if (caster instanceof ServerPlayer sp) {

                            sp.serverLevel().sendParticles(
                                ParticleTypes.CLOUD,
                                caster.getX(),
                                caster.getY() + 1,
                                caster.getZ(),
                                10,              // rải rộng
                                0.5, 0.8, 0.5,   // biên độ
                                0.0
                            );

                            sp.serverLevel().sendParticles(
                                ParticleTypes.CRIT,
                                caster.getX(),
                                caster.getY() + 1,
                                caster.getZ(),
                                8,
                                0.4, 0.7, 0.4,
                                0.0
                            );
                        }

                    }
            );
        }

        caster.level().playSound(
                null,
                caster.blockPosition(),
                SoundEvents.ANVIL_LAND,
                SoundSource.PLAYERS,
                1.3f,
                0.7f
        );
    }
}
