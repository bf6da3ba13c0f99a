// Stand-in for Minecraft's DamageSources: the sources wuxia_block and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource magic() { return new DamageSource("magic", null); }

    /** What the host deals an entity below the world. */
    public DamageSource fellOutOfWorld() { return new DamageSource("outOfWorld", null, DamageTypeTags.BYPASSES_INVULNERABILITY); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }

    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }

    /**
     * Projectile ignored; Minecraft keeps it as direct entity.
     */
    public DamageSource thrown(Entity projectile, Entity owner) { return new DamageSource("thrown", owner); }
}
