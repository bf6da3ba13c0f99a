/*
 * Bandit mob whose death loot is added on top of the base drops. It always drops one coin and has
 * a 7.5% chance of dropping a string. It also has a 5% chance of dropping one bandit armour piece,
 * chosen at random and with random wear.
 */
package com.example.wuxia_block.qi.entity;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BanditEntity extends BaseHumanEntity {

    public BanditEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        this.spawnAtLocation(new ItemStack(wuxia_block.YIN_COIN.get(), 1));

        // Each roll draws a fresh float, so the string and armour chances are independent of each
        // other.
        if (this.random.nextFloat() < 0.075f) {
            this.spawnAtLocation(new ItemStack(wuxia_block.YIN_STRING.get(), 1));
        }

        if (this.random.nextFloat() < 0.05f) {
            Item[] armorItems = new Item[] {
                wuxia_block.BANDIT_MASK.get(),
                wuxia_block.BANDIT_CHESTPLATE.get(),
                wuxia_block.BANDIT_LEGGINGS.get(),
                wuxia_block.BANDIT_BOOTS.get()
            };

            // Each of the four pieces has a one-in-four chance of being chosen.
            Item item = armorItems[this.random.nextInt(armorItems.length)];
            ItemStack drop = new ItemStack(item);

            int maxDamage = drop.getMaxDamage();
            if (maxDamage > 0) {
                // nextInt(maxDamage) gives 0 to maxDamage-1, so the piece ranges from undamaged to
                // one point short of breaking. The guard skips items without durability, where
                // nextInt(0) would throw.
                drop.setDamageValue(this.random.nextInt(maxDamage));
            }

            this.spawnAtLocation(drop);
        }
    }
}
