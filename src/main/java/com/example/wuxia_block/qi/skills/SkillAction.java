/*
 * Single-method callback that runs one skill's effect on a given living entity.
 */
package com.example.wuxia_block.qi.skills;

import net.minecraft.world.entity.LivingEntity;

public interface SkillAction {
    void use(LivingEntity entity);
}
