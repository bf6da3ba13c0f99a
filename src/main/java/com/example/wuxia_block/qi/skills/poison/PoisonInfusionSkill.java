/*
 * Passes the caster's UUID and 200 to PlayerEvents.activatePoisonInfusion, then plays a brewing
 * sound. No qi is checked or charged here.
 */
package com.example.wuxia_block.qi.skills.poison;

import com.example.wuxia_block.qi.PlayerEvents;
import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public class PoisonInfusionSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        PlayerEvents.activatePoisonInfusion(caster.getUUID(), 200); // 10s
        caster.level().playSound(null, caster.blockPosition(),
                SoundEvents.BREWING_STAND_BREW, SoundSource.PLAYERS, 1.0f, 0.8f);
    }
}
