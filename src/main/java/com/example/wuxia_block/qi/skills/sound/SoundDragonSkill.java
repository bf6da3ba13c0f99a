/*
 * Sends a roar along the caster's view. Sonic-boom particles mark a ten-block line, each other
 * living entity in a box around that line takes 14 magic damage and is flung along the look, and
 * then a dragon growl plays.
 */
package com.example.wuxia_block.qi.skills.sound;

import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SoundDragonSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    double range = 10.0;

    Vec3 look = caster.getLookAngle().normalize();
    Vec3 start = caster.position().add(0, 1, 0);

    // Dragon roar along the look
    for (int i = 1; i <= 10; i++) {

      // With range 10, i * range / 10 steps one block at a time, so particles sit 1 to 10 blocks
      // out from a point one block above the caster's feet.
      Vec3 pos = start.add(look.scale(i * range / 10));

      ((ServerLevel) caster.level()).sendParticles(
              ParticleTypes.SONIC_BOOM,
              pos.x, pos.y, pos.z,
              1,
              0, 0, 0,
              0
      );
    }

    // Wide hitbox along the line
    AABB area = new AABB(
            start,
            start.add(look.scale(range))
    ).inflate(1.5);

    // The box spans the two ends of the line and grows by 1.5 on every side, so a diagonal look
    // covers a wide square rather than a thin beam.
    for (Entity e : caster.level().getEntities(caster, area)) {

      if (!(e instanceof LivingEntity target)) continue;
      if (e == caster) continue;

      target.hurt(caster.damageSources().magic(), 14);

      target.setDeltaMovement(look.x * 1.5, 0.4, look.z * 1.5);
      target.hurtMarked = true;
    }

    caster.level().playSound(
            null,
            caster.blockPosition(),
            SoundEvents.ENDER_DRAGON_GROWL,
            SoundSource.PLAYERS,
            1.5f,
            1.0f
    );
  }
}
