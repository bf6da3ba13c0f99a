/*
 * Dashes the caster forward and poisons and nauseates every living entity within 3 of the caster's
 * box, with no qi cost.
 */
package com.example.wuxia_block.qi.skills.poison;

import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PoisonStepSkill implements SkillAction {

    @Override
    public void use(LivingEntity caster) {
        Vec3 look = caster.getLookAngle().normalize();
        caster.setDeltaMovement(look.x * 2.5, 0.2, look.z * 2.5);
        caster.hurtMarked = true;

        // The box is built from the pre-dash position, because setDeltaMovement has not moved the
        // caster yet. Targets around the starting point are affected, not those at the landing
        // spot.
        AABB area = caster.getBoundingBox().inflate(3.0);
        for (Entity e : caster.level().getEntities(caster, area)) {
            if (e instanceof LivingEntity target && target != caster) {
                // Applies Poison II for 80 and Nausea for 60. Witch particles mark each target
                // only when the caster is a player.
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 1));
                target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 0));
                if (caster instanceof ServerPlayer player) {
                    player.serverLevel().sendParticles(
                            ParticleTypes.WITCH,
                            target.getX(), target.getY() + 1, target.getZ(),
                            15, 0.3, 0.3, 0.3, 0
                    );
                }
            }
        }
    }
}
