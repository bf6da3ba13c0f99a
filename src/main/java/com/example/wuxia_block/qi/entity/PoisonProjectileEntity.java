/*
 * Thrown projectile that poisons living things it strikes and vanishes on any impact. The game
 * routes each collision through onHit, whose super call dispatches entity hits to onHitEntity.
 * That method deals damage and applies the effect, and onHit then removes the projectile.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PoisonProjectileEntity extends ThrowableItemProjectile {

    public PoisonProjectileEntity(EntityType<? extends PoisonProjectileEntity> type, Level level) {
        super(type, level);
    }

    public PoisonProjectileEntity(Level level, LivingEntity owner) {
        // Pulls the registered entity type and records the thrower as owner, so damage is credited
        // to that entity.
        super(ModEntities.POISON_PROJECTILE.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        // Without a custom item set on the stack, the projectile displays as a slime ball.
        return Items.SLIME_BALL;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);

        // Damage and effects run only on the server side; the client copy just renders and is
        // removed through sync.
        if (!this.level().isClientSide && result.getEntity() instanceof LivingEntity target) {
            // 4.0F is two hearts, attributed as thrown damage from this projectile and its owner,
            // which may be null if none was set.
            target.hurt(this.damageSources().thrown(this, this.getOwner()), 4.0F);
            // 100 ticks is 5 seconds at 20 ticks per second; amplifier 1 means Poison II.
            target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // The super call runs first so the entity or block hit handling finishes before the
        // projectile is discarded.
        super.onHit(result);

        // Removing only on the server means the projectile disappears on its first hit of any
        // kind, block or entity.
        if (!this.level().isClientSide) {
            this.discard();
        }
    }
}
