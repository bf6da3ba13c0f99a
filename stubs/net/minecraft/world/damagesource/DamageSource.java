// Stand-in for Minecraft's DamageSource: a kind of damage, who caused it and the damage-type tags it is in.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity causingEntity;
    private final List<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(String type, Entity causingEntity, TagKey<DamageType>... tags) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.tags = List.of(tags);
    }

    public Entity getEntity() { return causingEntity; }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }

    @Override
    public String toString() { return "DamageSource (" + type + ")"; }
}
