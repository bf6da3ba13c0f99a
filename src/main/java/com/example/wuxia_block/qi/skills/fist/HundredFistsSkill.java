/*
 * Charges a player caster 20 qi, lunges the caster forward along its look direction, then
 * schedules twenty light hits. Each hit scans a short box in front of the caster and damages,
 * nudges and marks every living entity inside it. The look vector is fixed at cast time, but the
 * caster's bounding box is read again on each hit, so the strike zone follows the caster while
 * always facing the first direction. Non-player casters pay no qi and show no particles.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HundredFistsSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer player) {
            QiData data = QiStorage.get(player.getUUID());
            // Only ServerPlayer casters are charged; when consumeQi reports false, the skill ends
            // before any movement or scheduling happens.
            if (!data.consumeQi(20)) return;
        }

        // Vòng đấm nhẹ: tầm gần (3–4 block)
        Vec3 look = caster.getLookAngle().normalize();
        caster.setDeltaMovement(look.x * 1.2, 0.15, look.z * 1.2);
        // Flags the entity so the velocity change set just above is synced to the client.
        caster.hurtMarked = true;

        // Offsets 0 through 19 are handed to the scheduler. A target that stays in the zone
        // therefore takes up to twenty hits of 1.8, or 36 damage in total.
        for (int i = 0; i < 20; i++) {
            SkillScheduler.schedule(
                    i,
                    () -> {
                        // Example: looking along +x, the box is stretched 3 blocks forward and
                        // then grown 1.3 on every side, so it reaches 4.3 blocks past the front of
                        // the caster's own box.
                        AABB area = caster.getBoundingBox().expandTowards(look.scale(3.0)).inflate(1.3);

                        for (Entity e : caster.level().getEntities(caster, area)) {
                            if (e instanceof LivingEntity target && target != caster) {

                                // ⭐ QUAN TRỌNG: reset invulnerable frame để đánh nhiều lần
                                target.invulnerableTime = 0;

                                // Damage nhỏ mỗi hit
                                target.hurt(caster.damageSources().mobAttack(caster), 1.8f);

                                // Knockback nhẹ
                                Vec3 dir = target.position().subtract(caster.position()).normalize();
                                // The horizontal push is only 0.12, so struck targets stay near
                                // the short zone and can be caught by the later scheduled hits.
                                target.setDeltaMovement(dir.x * 0.12, 0.03, dir.z * 0.12);
                                target.hurtMarked = true;

                                // Particle hit
                                if (caster instanceof ServerPlayer sp) {
                                    sp.serverLevel().sendParticles(
                                            ParticleTypes.CRIT,
                                            target.getX(),
                                            target.getY() + 1,
                                            target.getZ(),
                                            6,
                                            0.25, 0.25, 0.25,
                                            0.0
                                    );
                                    sp.serverLevel().sendParticles(
                                        ParticleTypes.CLOUD,
                                        target.getX(),
                                        target.getY() + 0.5,
                                        target.getZ(),
                                        3, 0.15, 0.15, 0.15, 0.0
                                    );
                                }

                                // Âm thanh nhẹ, cao độ ngẫu nhiên
                                caster.level().playSound(
                                        null,
                                        target.blockPosition(),
                                        SoundEvents.PLAYER_ATTACK_KNOCKBACK,
                                        SoundSource.PLAYERS,
                                        0.5f,
                                        1.4f + (float)Math.random() * 0.3f
                                );
                            }
                        }
                    }
            );
        }
    }
}
