/*
 * Performs a dashing slash. The caster must hold a sword, and a server player must pay 10 Qi. A
 * smoke burst marks the starting spot. The caster's velocity is then set forward, and every living
 * entity in a box ahead of the caster takes 8 damage. Particle calls cast to ServerLevel and need
 * a server-side level.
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

public class SwordSlashSkill implements SkillAction {

  @Override
  public void use(LivingEntity caster) {

    if (!(caster.getMainHandItem().getItem() instanceof SwordItem)) return;

    // 🔋 Qi Cost Check
    if (caster instanceof ServerPlayer player) {
      QiData data = QiStorage.get(player.getUUID());
      if (!data.consumeQi(10)) return; // cost
    }

    Vec3 look = caster.getLookAngle().normalize();
    // The start position is taken before the dash so the smoke stays at the starting point.
    Vec3 start = caster.position();

    // 🌫 Start smoke burst
    ((ServerLevel) caster.level()).sendParticles(
            ParticleTypes.CLOUD,
            start.x,
            start.y + 0.1,
            start.z,
            20,
            0.3,
            0.05,
            0.3,
            0.01
    );

    // ⚡ Dash
    Vec3 dash = look.scale(2.2);
    // The look's horizontal part is scaled to 2.2, so aiming up or down shortens the dash.
    // Velocity only moves the caster on later ticks, so the damage box below still starts from
    // where the caster stands now.
    caster.setDeltaMovement(dash.x, 0.25, dash.z);
    // For a player, this flag sends the new velocity to the client, which drives the player's own
    // movement.
    caster.hurtMarked = true;

    // ⚔ Damage forward area
    AABB area = caster.getBoundingBox()
            .expandTowards(look.scale(4))
            .inflate(1.5);

    // The box reaches four blocks along the look from the current box and is padded 1.5 blocks all
    // round.
    for (Entity entity : caster.level().getEntities(caster, area)) {

      if (!(entity instanceof LivingEntity target)) continue;
      if (entity == caster) continue;

      target.hurt(caster.damageSources().mobAttack(caster), 8f);
    }

    // 🌀 Impact Blast
    Vec3 pos = caster.position();

    // Position has not changed since the dash was set, so this blast lands at the starting spot.
    // Ten calls of ten particles each give 100 sweep particles.
    for (int i = 0; i < 10; i++) {
      ((ServerLevel) caster.level()).sendParticles(
              ParticleTypes.SWEEP_ATTACK,
              pos.x,
              pos.y + 1,
              pos.z,
              10,
              0.3,
              0.2,
              0.3,
              0
      );
    }
  }
}
