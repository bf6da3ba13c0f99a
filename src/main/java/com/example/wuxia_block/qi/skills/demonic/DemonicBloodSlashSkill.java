/*
 * Draws a straight line of soul-fire particles from the caster's chest along its look direction
 * and damages each living entity the line passes near. Player casters pay 18 Qi first, and nothing
 * happens if that fails; other casters pay nothing. The line is sampled at fourteen points. A set
 * kept for the cast means each target is struck, withered and knocked back only once.
 */
package com.example.wuxia_block.qi.skills.demonic;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 魔宗：血魂裂斩（消耗 18，前方直线命中 + 灵魂火/烟雾痕迹） */
public class DemonicBloodSlashSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer sp) {
            QiData data = QiStorage.get(sp.getUUID());
            if (!data.consumeQi(18)) return;
        }

        Vec3 dir = caster.getLookAngle().normalize();
        // Starting 1.0 above the feet keeps the line at body height instead of along the ground.
        Vec3 start = caster.position().add(0, 1.0, 0);
        Set<Entity> hit = new HashSet<>(); // 同一目标只命中一次

        // Samples lie 0.7 apart, so i = 1..14 covers 0.7 to 9.8 blocks ahead.
        for (int i = 1; i <= 14; i++) {
            Vec3 p = start.add(dir.scale(i * 0.7));
            ((ServerLevel) caster.level()).sendParticles(ParticleTypes.SOUL_FIRE_FLAME, p.x, p.y, p.z, 1, 0, 0, 0, 0);
            ((ServerLevel) caster.level()).sendParticles(ParticleTypes.SMOKE, p.x, p.y, p.z, 1, 0.02, 0.02, 0.02, 0);
            ((ServerLevel) caster.level()).sendParticles(ParticleTypes.SOUL, p.x, p.y, p.z, 1, 0, 0, 0, 0);

            // Each box spans 2.4 on every axis, wider than the 0.7 step, so neighbouring boxes
            // overlap and one entity is often found several times; the hit set filters out the
            // repeats.
            AABB box = new AABB(p, p).inflate(1.2);
            for (Entity e : caster.level().getEntities(caster, box)) {
                if (e instanceof LivingEntity le && le != caster && hit.add(le)) {
                    // Cleared so this hit is not swallowed by the target's damage immunity from an
                    // earlier hit.
                    le.invulnerableTime = 0;
                    le.hurt(caster.damageSources().magic(), 3.0f);
                    // 80 ticks is 4 seconds of Wither at amplifier 1, i.e. Wither II.
                    le.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 1));

                    // The push points from caster to target; only its x and z are used, with a
                    // fixed 0.2 upward lift.
                    Vec3 push = le.position().subtract(caster.position()).normalize();
                    le.setDeltaMovement(push.x * 0.7, 0.2, push.z * 0.7);
                    // Marks the entity so that its new velocity is sent to clients.
                    le.hurtMarked = true;

                    ((ServerLevel) caster.level()).sendParticles(ParticleTypes.CRIT, le.getX(), le.getY()+1.0, le.getZ(), 1, 0.3, 0.3, 0.3, 0);
                }
            }
        }

        // A null player lets every nearby client hear it, the caster included; it plays once per
        // cast, after all samples.
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1.5f, 0.7f);
    }
}
