/*
 * Charges a player caster 25 qi and drives the caster downward. In the same call it damages and
 * launches every living entity whose distance to the caster is at most 5.5. Player casters also
 * produce an explosion and a stone burst at their feet, plus a ring of cloud puffs drawn at the
 * same 5.5 radius. Two impact sounds play for any caster.
 */
package com.example.wuxia_block.qi.skills.fist;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ShockwavePunchSkill implements SkillAction {

    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer player) {
            QiData data = QiStorage.get(player.getUUID());
            if (!data.consumeQi(25)) return;
        }

        double radius = 5.5;

        // Đập mạnh xuống đất
        caster.setDeltaMovement(0, -0.8, 0);
        caster.hurtMarked = true;

        // The inflated box is only a broad filter: a cube reaching 5.5 past the caster's box. The
        // distance check below trims it to a sphere.
        AABB area = caster.getBoundingBox().inflate(radius);

        for (Entity e : caster.level().getEntities(caster, area)) {
            if (e instanceof LivingEntity target && target != caster) {
                double distance = target.distanceTo(caster);
                // distanceTo measures between positions in three dimensions. A target 5 blocks off
                // on both x and z is about 7.07 away, so it is skipped even though it lies inside
                // the box.
                if (distance > radius) continue;

                // invulnerableTime is left as is here, so the usual invulnerability window applies
                // to this single hit.
                target.hurt(caster.damageSources().mobAttack(caster), 12f);

                // If a target stands exactly on the caster's position, normalize yields a zero
                // vector and only the 0.9 upward launch remains.
                Vec3 dir = target.position().subtract(caster.position()).normalize();

                // hất bay
                target.setDeltaMovement(dir.x * 1.2, 0.9, dir.z * 1.2);
                target.hurtMarked = true;

                if (caster instanceof ServerPlayer sp) {
                    sp.serverLevel().sendParticles(
                        ParticleTypes.CLOUD,
                        target.getX(),
                        target.getY() + 0.5,
                        target.getZ(),
                        20,
                        0.5, 0.2, 0.5,
                        0.03
                    );

                    sp.serverLevel().sendParticles(
                        ParticleTypes.CRIT,
                        target.getX(),
                        target.getY() + 1,
                        target.getZ(),
                        15,
                        0.4, 0.4, 0.4,
                        0.0
                    );
                }
            }
        }

        // Vòng nhẫn đập đất
        if (caster instanceof ServerPlayer sp) {
            sp.serverLevel().sendParticles(
                ParticleTypes.EXPLOSION,
                caster.getX(),
                caster.getY() + 0.2,
                caster.getZ(),
                6,
                0.3, 0.1, 0.3,
                0
            );

            sp.serverLevel().sendParticles(
                new BlockParticleOption(ParticleTypes.BLOCK,
                        Blocks.STONE.defaultBlockState()),
                caster.getX(),
                caster.getY() + 0.1,
                caster.getZ(),
                60,
                1.5, 0.2, 1.5,
                0.1
            );

            // vòng sóng lan ra
            for (int i = 0; i < 50; i++) {
                // Fifty points spaced 2π/50 apart, or 7.2 degrees, trace a ring at radius 5.5
                // around the caster, which marks the edge of the hit range.
                double angle = (Math.PI * 2 * i) / 50;
                double x = caster.getX() + Math.cos(angle) * radius;
                double z = caster.getZ() + Math.sin(angle) * radius;

                sp.serverLevel().sendParticles(
                    ParticleTypes.CLOUD,
                    x,
                    caster.getY() + 0.2,
                    z,
                    3,
                    0.1, 0.1, 0.1,
                    0
                );
            }
        }

        // Âm thanh nổ
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.GENERIC_EXPLODE.value(),
                SoundSource.PLAYERS, 1.5f, 0.8f);

        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.PLAYER_ATTACK_STRONG,
                SoundSource.PLAYERS, 1.2f, 0.6f);
    }
}
