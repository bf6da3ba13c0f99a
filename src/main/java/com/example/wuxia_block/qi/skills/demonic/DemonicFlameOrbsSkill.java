/*
 * Launches three soul-fire bolts one after another through SkillScheduler, at delays 0, 8 and 16.
 * Player casters pay 30 Qi first, and the skill aborts if that fails. Each bolt reads the caster's
 * position and look direction again when it fires and starts offset sideways from the others. It
 * travels as twenty sampled points that damage, ignite and knock back living entities. Each bolt
 * keeps its own hit set, so one target can be struck by all three.
 */
package com.example.wuxia_block.qi.skills.demonic;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillAction;
import com.example.wuxia_block.qi.skills.SkillScheduler;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 魔宗：魔焰弹（消耗 30，三颗灵魂火弹连续射出） */
public class DemonicFlameOrbsSkill implements SkillAction {
    @Override
    public void use(LivingEntity caster) {
        if (caster instanceof ServerPlayer sp) {
            QiData data = QiStorage.get(sp.getUUID());
            if (!data.consumeQi(30)) return;
        }

        int count = 3; // 三连射

        for (int i = 0; i < count; i++) {
            // Copied to an effectively final local so each lambda keeps its own index.
            final int idx = i;

            SkillScheduler.schedule(
                    idx * 8,
                    () -> {
                        // Read when the bolt fires, not when the skill is cast, so a caster who
                        // turns between bolts aims each one separately.
                        Vec3 dir = caster.getLookAngle().normalize();
                        // A horizontal vector at right angles to the look direction, used only to
                        // spread the bolts sideways.
                        Vec3 right = new Vec3(-dir.z, 0, dir.x).normalize();

                        // idx 0, 1 and 2 give offsets -1.2, 0 and +1.2: the middle bolt runs on
                        // the caster's centre line and the other two on either side.
                        double sideOffset = (idx - 1) * 1.2;
                        // Starts 1.2 above the feet.
                        Vec3 start = caster.position().add(0,1.2,0).add(right.scale(sideOffset));
                        Set<Entity> hit = new HashSet<>(); // 每颗火弹对同一目标只命中一次

                        // t runs 0..19 at 0.6 spacing, so each bolt reaches 11.4 blocks; t = 0
                        // tests the start point itself.
                        for (int t = 0; t < 20; t++) {
                            Vec3 pos = start.add(dir.scale(t * 0.6));

                            // Trail particles appear only for player casters; other casters deal
                            // damage without them.
                            if (caster instanceof ServerPlayer sp) {
                                sp.serverLevel().sendParticles(
                                        ParticleTypes.SOUL_FIRE_FLAME,
                                        pos.x, pos.y, pos.z,
                                        5, 0.15, 0.15, 0.15, 0.0
                                );
                                sp.serverLevel().sendParticles(
                                        ParticleTypes.SMOKE,
                                        pos.x, pos.y, pos.z,
                                        2, 0.1, 0.1, 0.1, 0.0
                                );
                            }

                            // Each test box is 2.4 wide, overlapping its neighbours 0.6 away,
                            // which is why the hit set is needed.
                            AABB box = new AABB(pos,pos).inflate(1.2);
                            for (Entity e : caster.level().getEntities(caster, box)) {
                                if (e instanceof LivingEntity le && le != caster && hit.add(le)) {
                                    le.invulnerableTime = 0;

                                    // 8 magic damage per bolt, so a target crossed by all three
                                    // takes 24.
                                    le.hurt(caster.damageSources().magic(), 8.0f);
                                    // Burning is set back to 100 ticks by each bolt that hits.
                                    le.setRemainingFireTicks(100);

                                    Vec3 push = le.position().subtract(caster.position()).normalize();
                                    // Knockback is measured from the caster's position, not the
                                    // bolt's, so targets are pushed away from the caster.
                                    le.setDeltaMovement(push.x * 0.5, 0.25, push.z * 0.5);
                                    le.hurtMarked = true;

                                    if (caster instanceof ServerPlayer sp) {
                                        sp.serverLevel().sendParticles(
                                                ParticleTypes.FLAME,
                                                le.getX(), le.getY()+1.0, le.getZ(),
                                                20, 0.4, 0.4, 0.4, 0.02
                                        );
                                    }
                                }
                            }
                        }

                        // Each bolt plays its own shoot sound once its trail is finished.
                        caster.level().playSound(null, caster.blockPosition(),
                                SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.5f, 0.7f);
                    }
            );
        }
    }
}
