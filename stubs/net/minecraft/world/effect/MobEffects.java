// Stand-in for Minecraft's MobEffects: the effects wuxia_block names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = effect("speed");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = effect("slowness");
    public static final Holder<MobEffect> DIG_SPEED = effect("haste");
    public static final Holder<MobEffect> DAMAGE_BOOST = effect("strength");
    public static final Holder<MobEffect> CONFUSION = effect("nausea");
    public static final Holder<MobEffect> REGENERATION = effect("regeneration");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = effect("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance");
    public static final Holder<MobEffect> BLINDNESS = effect("blindness");
    public static final Holder<MobEffect> WEAKNESS = effect("weakness");
    public static final Holder<MobEffect> POISON = effect("poison");
    public static final Holder<MobEffect> WITHER = effect("wither");

    private static Holder<MobEffect> effect(String name) {
        // An unregistered direct holder; Minecraft registers each effect and hands out reference
        // holders.
        return Holder.direct(new MobEffect(name));
    }

    private MobEffects() {}
}
