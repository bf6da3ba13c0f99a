/*
 * Performs a sword uppercut. The caster must hold a sword, and a server player must pay 8 Qi. The
 * caster lunges slightly forward. Each living entity in a short box ahead takes 6 damage and is
 * launched upward, keeping its horizontal motion. A column of sweep particles then appears on the
 * target. The particle casts need a server-side level.
 */
package com.example.wuxia_block.qi.skills.sword;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SwordUppercutSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    if (!(caster.getMainHandItem().getItem() instanceof SwordItem)) return;

    // 🔋 Qi cost
    if (caster instanceof ServerPlayer player) {
      QiData data = QiStorage.get(player.getUUID());
      if (!data.consumeQi(8)) return; // lighter cost
    }

    Vec3 look = caster.getLookAngle().normalize();

    // ⚡ Slight forward lunge
    caster.setDeltaMovement(look.x * 0.6, 0.2, look.z * 0.6);
    // Marking the caster sends the lunge velocity to the client.
    caster.hurtMarked = true;

    // The box reaches 2.5 blocks along the look from the caster's current box, padded 1.2 blocks
    // on every side.
    AABB area = caster.getBoundingBox()
            .expandTowards(look.scale(2.5))
            .inflate(1.2);

    for (Entity entity : caster.level().getEntities(caster, area)) {

      if (!(entity instanceof LivingEntity target)) continue;
      if (entity == caster) continue;

      // 🔥 Damage
      target.hurt(caster.damageSources().mobAttack(caster), 6f);

      // 🚀 Massive Launch
      target.setDeltaMovement(
              target.getDeltaMovement().x,
              0.8,
              target.getDeltaMovement().z
      );

      // Only the vertical velocity is replaced, with 0.8. The particle loop then makes 25 calls of
      // 25 particles, so each target gets 625 sweep particles spread mostly up and down.
      target.hurtMarked = true;

      // ✨ Upward slash particles
      for (int i = 0; i < 25; i++) {
        ((ServerLevel) caster.level()).sendParticles(
                ParticleTypes.SWEEP_ATTACK,
                target.getX(),
                target.getY() + 1,
                target.getZ(),
                25,
                0.05,
                0.8,
                0.05,
                0
        );
      }
    }
  }
}
