// Stand-in for NeoForge's LivingDamageEvent: Post is fired after damage was dealt.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source, float damage) {
        this.entity = entity;
        this.source = source;
    }

    /** Entity, not LivingEntity: the mod tests it with instanceof LivingEntity, which Java 17 refuses on a LivingEntity. */
    public Entity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageSource source, float damage) { super(entity, source, damage); }
    }
}
