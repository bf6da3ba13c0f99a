// Stand-in for Minecraft's Attributes: the attributes wuxia_block names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = attribute("max_health", 20.0);
    public static final Holder<Attribute> FOLLOW_RANGE = attribute("follow_range", 32.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = attribute("knockback_resistance", 0.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute("movement_speed", 0.7);
    public static final Holder<Attribute> ATTACK_DAMAGE = attribute("attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = attribute("attack_speed", 4.0);
    public static final Holder<Attribute> ARMOR = attribute("armor", 0.0);

    private static Holder<Attribute> attribute(String name, double defaultValue) {
        // These are direct holders, not registered, unlike Minecraft, whose attributes are
        // registry references.
        return Holder.direct(new Attribute(name, defaultValue));
    }

    private Attributes() {}
}
