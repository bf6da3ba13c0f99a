/*
 * Deals a heavy sword blow to living entities in a forward cone. The caster must hold a sword, and
 * a server player must pay 12 Qi. Candidates come from a box 4.5 blocks around the caster. They
 * are kept only if they lie within 4.5 blocks and within 60° of the look direction, and each is
 * hit for 10 and thrown back. Shockwave and cloud particles follow through ServerLevel casts,
 * which need a server-side level.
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
import net.minecraft.world.phys.Vec3;

public class SwordHeavySkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    if (!(caster.getMainHandItem().getItem() instanceof SwordItem)) return;

    // 🔋 Qi cost
    if (caster instanceof ServerPlayer player) {
      QiData data = QiStorage.get(player.getUUID());
      if (!data.consumeQi(12)) return;
    }

    Vec3 look = caster.getLookAngle().normalize();

    double range = 4.5;
    // This is the half-angle, so the cone spans 120° in total.
    double angleLimit = Math.toRadians(60); // 60° forward cone

    for (Entity e : caster.level().getEntities(
            caster,
            caster.getBoundingBox().inflate(range)
    )) {

      if (!(e instanceof LivingEntity target)) continue;
      if (e == caster) continue;

      Vec3 toTarget = target.position().subtract(caster.position());
      double distance = toTarget.length();

      if (distance > range) continue;

      // Normalising only after the range check keeps the real distance for that test. A target
      // standing exactly on the caster becomes the zero vector, so its dot is 0 and its angle is
      // 90°, which is outside the cone.
      toTarget = toTarget.normalize();

      // Angle check
      double dot = look.dot(toTarget);
      // Clamping keeps rounding error from pushing the value past ±1, where acos would return NaN.
      dot = Math.max(-1.0, Math.min(1.0, dot));
      // For example, a target dead ahead gives dot 1 and angle 0. One 45° to the side gives dot ≈
      // 0.707 and angle 45°, and is hit. The look includes pitch, so aiming up or down widens the
      // angle to level targets.
      double angle = Math.acos(dot);

      if (angle > angleLimit) continue;

      // 🔥 Heavy Hit
      target.hurt(caster.damageSources().mobAttack(caster), 10f);

      // The knockback follows the direction toward the target: 0.9 per tick horizontally and 0.25
      // up.
      target.setDeltaMovement(toTarget.x * 0.9, 0.25, toTarget.z * 0.9);
      target.hurtMarked = true;
    }

    // 🌊 Frontal Shockwave Particles
    Vec3 base = caster.position().add(0, 1.0, 0);

    // Particles appear at 1.2, 2.4 and 3.6 blocks along the look, one block above the feet.
    for (int i = 1; i <= 3; i++) {

      Vec3 pos = base.add(look.scale(i * 1.2));

      ((ServerLevel) caster.level()).sendParticles(
              ParticleTypes.SWEEP_ATTACK,
              pos.x, pos.y, pos.z,
              1,
              0, 0, 0,
              0
      );
    }

    // Impact explosion
    for (int i = 0; i < 8; i++) {
      ((ServerLevel) caster.level()).sendParticles(
              ParticleTypes.CLOUD,
              caster.getX(),
              caster.getY() + 1,
              caster.getZ(),
              1,
              0.2, 0.2, 0.2,
              0.02
      );
    }
  }
}
