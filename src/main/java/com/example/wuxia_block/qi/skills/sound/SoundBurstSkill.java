/*
 * Deals 8 magic damage to every living entity within five blocks of the caster and knocks each one
 * outward. It then draws a ring of sonic-boom particles at that radius and plays a boom sound. The
 * particle call casts the level to ServerLevel, so use must run on the server side.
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

public class SoundBurstSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    double radius = 5.0;
    // The inflated box reaches five blocks past each face of the caster's box. Its corners can
    // hold entities farther away than that, and the distance check below drops them.
    AABB area = caster.getBoundingBox().inflate(radius);

    for (Entity e : caster.level().getEntities(caster, area)) {
      if (!(e instanceof LivingEntity target)) continue;
      if (e == caster) continue;

      double distance = target.distanceTo(caster);
      if (distance > radius) continue;

      target.hurt(caster.damageSources().magic(), 8);

      // This is the unit vector from the caster to the target. Vec3.normalize returns the zero
      // vector when both share a position, and then the target gets no horizontal push.
      Vec3 dir = target.position().subtract(caster.position()).normalize();
      // The push is one block per tick outward plus a fixed 0.3 lift. For example, a target due
      // east gets (1.0, 0.3, 0).
      target.setDeltaMovement(dir.x * 1.0, 0.3, dir.z * 1.0);
      // Marking the target makes the server send the new velocity to clients.
      target.hurtMarked = true;
    }

    // 🔊 Sonic Boom Particles (360° Ring)
    for (int i = 0; i < 60; i++) {
      // Sixty steps of 2π/60 place one particle every 6° on a circle of the damage radius, just
      // above the caster's feet.
      double angle = 2 * Math.PI * i / 60;
      double x = caster.getX() + Math.cos(angle) * radius;
      double z = caster.getZ() + Math.sin(angle) * radius;
      double y = caster.getY() + 0.1;

      ((ServerLevel) caster.level()).sendParticles(
              ParticleTypes.SONIC_BOOM,
              x, y, z,
              1,
              0, 0, 0,
              0
      );
    }

    // A null player sends the sound to every nearby listener, the caster included.
    caster.level().playSound(
            null,
            caster.blockPosition(),
            SoundEvents.WARDEN_SONIC_BOOM,
            SoundSource.PLAYERS,
            1.5f,
            1.0f
    );
  }
}
