/*
 * Fires a poison projectile from the caster along its view, on the server only, and plays a
 * witch-throw sound at the caster's block.
 */
package com.example.wuxia_block.qi.skills.poison;

import com.example.wuxia_block.qi.entity.PoisonProjectileEntity;
import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public class PoisonProjectileSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (!(caster.level() instanceof ServerLevel level)) return;

        PoisonProjectileEntity projectile = new PoisonProjectileEntity(level, caster);
        // The arguments are pitch and yaw from the caster, no extra angle, speed 1.5 and
        // inaccuracy 1.0, which gives a slight random spread.
        projectile.shootFromRotation(caster, caster.getXRot(), caster.getYRot(), 0.0F, 1.5F, 1.0F);
        level.addFreshEntity(projectile);

        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.WITCH_THROW, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
