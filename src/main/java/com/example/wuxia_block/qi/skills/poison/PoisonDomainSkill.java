/*
 * Charges a player caster 50 qi and, on a server level, schedules a 400-long aura of repeated
 * pulses centred on the caster. Each pulse draws a ring of witch particles at radius 10 and sprays
 * slime and witch fog around the caster. It then applies Poison, Weakness and Slowness to every
 * living entity in a box around the caster. Each pulse re-reads the caster's position, so the
 * domain moves with the caster.
 */
package com.example.wuxia_block.qi.skills.poison;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;
import com.example.wuxia_block.qi.skills.SkillScheduler;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class PoisonDomainSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer player) {
            QiData data = QiStorage.get(player.getUUID());
            if (!data.consumeQi(50)) return;
        }

        // Every pulse sends its particles through the ServerLevel captured here, while the entity
        // search inside the pulse asks caster.level() again each time.
        if (caster.level() instanceof ServerLevel level) {

            int duration = 20 * 20; // 20s
            double radius = 10.0;

            // Particle loop
            for (int t = 0; t < duration; t += 5) {
                // t steps 0, 5, … 395, so 80 pulses are scheduled across the 400.
                SkillScheduler.schedule(
                        t,
                        () -> {

                            // Vòng khí độc quanh caster
                            for (int i = 0; i < 80; i++) {
                                // Each pulse places 80 ring points 4.5 degrees apart, sending 480
                                // witch particles before the 90 particles of the central fog.
                                double angle = (Math.PI * 2 * i) / 80;
                                double x = caster.getX() + Math.cos(angle) * radius;
                                double z = caster.getZ() + Math.sin(angle) * radius;

                                level.sendParticles(
                                        ParticleTypes.WITCH,
                                        x,
                                        caster.getY() + 0.2,
                                        z,
                                        6,
                                        0.25, 0.15, 0.25,
                                        0.02
                                );
                            }

                            // Fog rải đều
                            level.sendParticles(
                                    ParticleTypes.ITEM_SLIME,
                                    caster.getX(),
                                    caster.getY() + 1,
                                    caster.getZ(),
                                    60,
                                    3.0, 1.5, 3.0,
                                    0.03
                            );

                            level.sendParticles(
                                    ParticleTypes.WITCH,
                                    caster.getX(),
                                    caster.getY() + 1,
                                    caster.getZ(),
                                    30,
                                    2.0, 1.0, 2.0,
                                    0.03
                            );

                            // Effect mob xung quanh
                            AABB area = caster.getBoundingBox().inflate(radius);

                            // The area is a cube, not a circle: it reaches 10 past the caster's
                            // box on every axis. An entity near a corner, about 14 blocks away
                            // horizontally, is still affected even though it sits outside the
                            // drawn ring.
                            for (Entity e : caster.level().getEntities(caster, area)) {
                                if (e instanceof LivingEntity target && target != caster) {

                                    // The effects last 100 but are reapplied every pulse, so they
                                    // stay topped up while a target remains inside. Poison
                                    // amplifier 2 is Poison III; Weakness and Slowness are level
                                    // II.
                                    target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 2));
                                    target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
                                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));

                                    // These per-target particles are sent for every affected
                                    // entity on each pulse, so a crowd multiplies the particle
                                    // count.
                                    level.sendParticles(
                                            ParticleTypes.WITCH,
                                            target.getX(),
                                            target.getY() + 1,
                                            target.getZ(),
                                            20,
                                            0.5, 0.5, 0.5,
                                            0.03
                                    );

                                    level.sendParticles(
                                            ParticleTypes.ITEM_SLIME,
                                            target.getX(),
                                            target.getY() + 0.5,
                                            target.getZ(),
                                            8,
                                            0.3, 0.3, 0.3,
                                            0.02
                                    );
                                }
                            }

                        }
                );
            }
        }
    }
}
