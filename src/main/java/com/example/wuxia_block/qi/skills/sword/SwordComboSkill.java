/*
 * Runs a five-hit sword flurry. The caster must hold a sword in the main hand, and a server player
 * must also pay 15 Qi; other casters pay nothing. Each hit is handed to SkillScheduler three ticks
 * after the previous one. The look direction is fixed at cast time, but every hit rebuilds its box
 * from where the caster stands when it runs. The ServerLevel cast assumes a server-side level.
 */
package com.example.wuxia_block.qi.skills.sword;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;
import com.example.wuxia_block.qi.skills.SkillScheduler;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SwordComboSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    // Without a sword nothing happens, and no Qi is spent.
    if (!(caster.getMainHandItem().getItem() instanceof SwordItem)) return;

    // 🔋 Qi cost
    if (caster instanceof ServerPlayer player) {
      QiData data = QiStorage.get(player.getUUID());
      // A false result from consumeQi ends the skill before any hit is scheduled.
      if (!data.consumeQi(15)) return;
    }

    // The lambdas capture this vector, so turning mid-combo does not redirect later hits.
    Vec3 look = caster.getLookAngle().normalize();

    for (int i = 0; i < 5; i++) {

      // The delays come out as 0, 3, 6, 9 and 12 ticks.
      final int delay = i * 3;

      SkillScheduler.schedule(
              delay,
              () -> {

                // The box stretches from the caster's current box three blocks along the fixed
                // look, then grows 1.2 blocks on every side.
                AABB area = caster.getBoundingBox()
                        .expandTowards(look.scale(3))
                        .inflate(1.2);

                for (Entity e : caster.level().getEntities(caster, area)) {

                  if (!(e instanceof LivingEntity target)) continue;
                  if (e == caster) continue;

                  // Clearing the hurt cooldown lets hits only three ticks apart each deal damage.
                  // Five hits of 2.8 give up to 14 in total.
                  target.invulnerableTime = 0;
                  target.hurt(caster.damageSources().mobAttack(caster), 2.8f);

                  Vec3 dir = target.position()
                          .subtract(caster.position())
                          .normalize();

                  // A small outward shove of 0.25 per tick, with 0.06 lift, replaces the target's
                  // velocity.
                  target.setDeltaMovement(dir.x * 0.25, 0.06, dir.z * 0.25);
                  target.hurtMarked = true;

                  // 🎲 Random hit height
                  double height = 0.4 + Math.random() * 1.2;
                  // A random angle and a random height of 0.4 to 1.6 blocks place the sweep
                  // particles on a 0.8-block circle around the target.
                  double angle = Math.random() * Math.PI * 2;

                  double px = target.getX() + Math.cos(angle) * 0.8;
                  double pz = target.getZ() + Math.sin(angle) * 0.8;

                  ((ServerLevel) caster.level()).sendParticles(
                          ParticleTypes.SWEEP_ATTACK,
                          px,
                          target.getY() + height,
                          pz,
                          4,
                          0,
                          0,
                          0,
                          0
                  );

                  // Each hit target gets its own sweep sound, with pitch varying randomly between
                  // 0.9 and 1.2.
                  caster.level().playSound(
                          null,
                          target.blockPosition(),
                          SoundEvents.PLAYER_ATTACK_SWEEP,
                          SoundSource.PLAYERS,
                          0.7f,
                          0.9f + (float)Math.random() * 0.3f
                  );
                }
              }
      );
    }
  }
}
