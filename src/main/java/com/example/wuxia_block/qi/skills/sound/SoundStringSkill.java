/*
 * Casts four parallel lines forward from one block above the caster's feet, drawing each with
 * end-rod and enchant particles. For each line it hits every living entity in an axis-aligned box
 * around that line for 5 magic damage, with a small push along the look direction. Each line is
 * handled in turn, so an entity inside several boxes is hit once per line. ServerLevel casts
 * require a server-side call.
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

public class SoundStringSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    Vec3 look = caster.getLookAngle().normalize();

    // The horizontal vector (-z, 0, x) is the look turned 90° to the right. Facing east (1, 0, 0),
    // it gives (0, 0, 1), which is south.
    Vec3 right = new Vec3(-look.z, 0, look.x).normalize();

    // 🎵 4 Sound Strings
    for (int line = -1; line <= 2; line++) {

      // Values -1 through 2 give offsets of -0.45, 0, 0.45 and 0.9. The four lines therefore sit
      // mostly on the right side of the caster.
      double offset = line * 0.45;

      Vec3 lineStart = caster.position()
              .add(0, 1, 0)
              .add(right.scale(offset));

      // Draw vibrating string
      for (int i = 1; i <= 12; i++) {

        // Twelve points 0.55 apart run the line from 0.55 to 6.6 blocks ahead.
        Vec3 pos = lineStart.add(look.scale(i * 0.55));

        ((ServerLevel) caster.level()).sendParticles(
                ParticleTypes.END_ROD,
                pos.x, pos.y, pos.z,
                1,
                0, 0, 0,
                0
        );

        ((ServerLevel) caster.level()).sendParticles(
                ParticleTypes.ENCHANT,
                pos.x, pos.y, pos.z,
                2,
                0.05, 0.05, 0.05,
                0
        );
      }

      // ⚔ Slightly wide hitbox
      AABB area = new AABB(
              lineStart.add(look.scale(0.5)),
              lineStart.add(look.scale(7.0))
      ).inflate(0.4);

      // The box covers 0.5 to 7.0 blocks along the look, padded by 0.4. Because it is
      // axis-aligned, a diagonal look widens it. Facing (0.707, 0, 0.707), the box spans from
      // about +0.35 to +4.95 on both x and z.
      for (Entity e : caster.level().getEntities(caster, area)) {

        if (!(e instanceof LivingEntity target)) continue;
        if (e == caster) continue;

        // Clearing the hurt cooldown lets each overlapping line damage the same target within one
        // cast.
        target.invulnerableTime = 0;
        target.hurt(caster.damageSources().magic(), 5);

        // The push replaces the target's whole velocity.
        target.setDeltaMovement(look.x * 0.25, 0.05, look.z * 0.25);
        target.hurtMarked = true;

        ((ServerLevel) caster.level()).sendParticles(
                ParticleTypes.CRIT,
                target.getX(),
                target.getY() + 1.0,
                target.getZ(),
                8,
                0.2, 0.2, 0.2,
                0
        );
      }
    }

    caster.level().playSound(
            null,
            caster.blockPosition(),
            SoundEvents.ALLAY_AMBIENT_WITHOUT_ITEM,
            SoundSource.PLAYERS,
            1.5f,
            0.6f
    );
  }
}
