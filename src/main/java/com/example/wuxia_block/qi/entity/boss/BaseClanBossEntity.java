/*
 * Shared base for clan bosses that sets their strong attribute set and keeps them persistent so
 * they never despawn. On death it adds one core item, which each subclass picks through
 * getBossCore, after whatever the parent class drops.
 */
package com.example.wuxia_block.qi.entity.boss;

import com.example.wuxia_block.qi.entity.BaseHumanEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class BaseClanBossEntity extends BaseHumanEntity {

    public BaseClanBossEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Values are 300 health, 12 attack damage and 10 armour. Knockback resistance 0.8 cancels 80%
     * of knockback, and the 48-block follow range lets a boss track targets from far off.
     */
    public static AttributeSupplier.Builder createBossAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 300.0D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D);
    }

    /* the core each clan boss drops */
    protected abstract Item getBossCore();

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        // Runs after the inherited loot and drops exactly one core at the boss's position;
        // ClanMobTest expects this to be the only stack.
        this.spawnAtLocation(new ItemStack(getBossCore()));
    }

    /* bosses stay where they were spawned */
    @Override
    public boolean requiresCustomPersistence() {
        return true;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }
}
