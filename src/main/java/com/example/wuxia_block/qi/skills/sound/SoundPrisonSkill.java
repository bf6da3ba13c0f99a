/*
 * Slows and weakens each living entity within six blocks of the caster, except the caster. A box
 * query gathers candidates, and a true distance check trims the box's corners. Each affected
 * target gets a ring of sonic-boom particles at chest height and a puff of enchant particles. A
 * low bell then plays once, even if nothing was in range. Particles are sent only when the level
 * is a ServerLevel.
 */
package com.example.wuxia_block.qi.skills.sound;

import com.example.wuxia_block.qi.skills.SkillAction;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class SoundPrisonSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    double radius = 6.0;
    AABB area = caster.getBoundingBox().inflate(radius);

    for (Entity entity : caster.level().getEntities(caster, area)) {

      if (!(entity instanceof LivingEntity target)) continue;
      if (target == caster) continue;

      // distanceTo measures between the two entities' positions, not their boxes. A large mob
      // whose box pokes into the area can still be skipped.
      double distance = target.distanceTo(caster);
      if (distance > radius) continue;

      // Apply slowness + weakness
      target.addEffect(new MobEffectInstance(
              MobEffects.MOVEMENT_SLOWDOWN,
              100,
              4
      ));

      // Both effects last 100 ticks, which is 5 seconds at 20 ticks per second. Amplifiers count
      // from zero, so slowness 4 is level V and weakness 1 is level II.
      target.addEffect(new MobEffectInstance(
              MobEffects.WEAKNESS,
              100,
              1
      ));

      // 🔒 Vibration Prison Ring
      double prisonRadius = 1.5;

      // Thirty points 12° apart form a 1.5-block circle around the target, one block above its
      // feet.
      for (int i = 0; i < 30; i++) {

        double angle = 2 * Math.PI * i / 30;
        double x = target.getX() + Math.cos(angle) * prisonRadius;
        double z = target.getZ() + Math.sin(angle) * prisonRadius;
        double y = target.getY() + 1.0;

        // The instanceof test skips particles on a client-side level instead of failing a cast. It
        // is repeated for every point.
        if (caster.level() instanceof ServerLevel serverLevel) {

          serverLevel.sendParticles(
                  ParticleTypes.SONIC_BOOM,
                  x, y, z,
                  1,
                  0, 0, 0,
                  0
          );
        }
      }

      // Extra vibration puff
      if (caster.level() instanceof ServerLevel serverLevel) {
        // Twenty enchant particles scatter up to 0.5, 0.7 and 0.5 blocks around the target's
        // chest.
        serverLevel.sendParticles(
                ParticleTypes.ENCHANT,
                target.getX(),
                target.getY() + 1.0,
                target.getZ(),
                20,
                0.5, 0.7, 0.5,
                0
        );
      }
    }

    // Pitch 0.7 lowers the bell's tone.
    caster.level().playSound(
            null,
            caster.blockPosition(),
            SoundEvents.BELL_BLOCK,
            SoundSource.PLAYERS,
            1.5f,
            0.7f
    );
  }
}
