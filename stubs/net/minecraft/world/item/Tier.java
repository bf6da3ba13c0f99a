// Stand-in for Minecraft's Tier: only what wuxia_block calls.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
