/*
 * Charges a player caster 40 qi and dashes it forward. In the same call it walks nine points along
 * the look line, sprays debris particles at each, and hits every living entity near a point for 18
 * with a strong upward launch. A closing explosion emitter nine blocks out and two sweep sounds
 * follow. Nothing is scheduled, so the whole line resolves at once from the caster's position
 * before the dash moves it.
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

public class MountainBreakerSkill implements SkillAction {

    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer player) {
            QiData data = QiStorage.get(player.getUUID());
            if (!data.consumeQi(40)) return;
        }

        Vec3 look = caster.getLookAngle().normalize();
        // This one value sets both the number of line points, through the int cast in the loop,
        // and the distance of the closing explosion.
        double range = 9.0;

        // Lướt tới
        caster.setDeltaMovement(look.x * 1.8, 0.15, look.z * 1.8);
        caster.hurtMarked = true;

        // Particle đường xung kích

        for (int i = 1; i <= (int) range; i++) {

            // Point i sits i blocks along the look vector from the caster's feet plus 0.2, so with
            // i from 1 to 9 the points are one block apart.
            Vec3 pos = caster.position()
                    .add(0, 0.2, 0)
                    .add(look.scale(i));

            // ⚡ Vỡ nền — hiệu ứng mạnh
            if (caster instanceof ServerPlayer sp) {
                sp.serverLevel().sendParticles(
                        new BlockParticleOption(ParticleTypes.BLOCK,
                                Blocks.STONE.defaultBlockState()),
                        pos.x,
                        pos.y,
                        pos.z,
                        20,
                        0.4, 0.2, 0.4,
                        0.05
                );

                sp.serverLevel().sendParticles(
                        ParticleTypes.CLOUD,
                        pos.x,
                        pos.y + 0.2,
                        pos.z,
                        8,
                        0.3, 0.1, 0.3,
                        0.02
                );

                sp.serverLevel().sendParticles(
                        ParticleTypes.EXPLOSION,
                        pos.x,
                        pos.y + 0.4,
                        pos.z,
                        1,
                        0, 0, 0,
                        0
                );
            }

            // Đánh và đẩy mob xung quanh
            AABB area = new AABB(pos, pos).inflate(1.5);

            // Neighbouring boxes overlap, so one target can be hit by several points. A 0.6-wide
            // entity centred on point 3 spans 2.7 to 3.3 along the line, meets the boxes of points
            // 2, 3 and 4, and takes 54 in total.
            for (Entity e : caster.level().getEntities(caster, area)) {
                if (e instanceof LivingEntity target && target != caster) {
                    target.invulnerableTime = 0; // đánh nhiều hit
                    target.hurt(caster.damageSources().mobAttack(caster), 18f);

                    // Direction is measured from the caster, not from the point, so targets are
                    // thrown away from the caster. Their positions do not change between
                    // iterations, because setDeltaMovement does not move them until later.
                    Vec3 dir = target.position().subtract(caster.position()).normalize();

                    // hất lên trời
                    target.setDeltaMovement(dir.x * 1.8, 0.8, dir.z * 1.8);
                    target.hurtMarked = true;

                    if (caster instanceof ServerPlayer sp) {
                        sp.serverLevel().sendParticles(
                                ParticleTypes.CRIT,
                                target.getX(),
                                target.getY() + 1,
                                target.getZ(),
                                20,
                                0.5, 0.5, 0.5,
                                0.0
                        );
                    }
                }
            }
        }

        // Vụ nổ cuối
        Vec3 end = caster.position().add(look.scale(range));

        // The closing burst is placed range blocks out at foot height plus 0.5, without the 0.2
        // lift used for the line points.
        if (caster instanceof ServerPlayer sp) {
            sp.serverLevel().sendParticles(
                ParticleTypes.EXPLOSION_EMITTER,
                end.x, end.y + 0.5, end.z,
                3,
                0.3, 0.3, 0.3,
                0
            );
        }

        // Âm thanh
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.5f, 0.5f);

        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.5f, 0.5f);
    }
}
