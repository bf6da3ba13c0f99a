// Stand-in for Minecraft's SoundEvents: the sounds wuxia_block names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent ALLAY_AMBIENT_WITHOUT_ITEM = sound("entity.allay.ambient_without_item");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
    public static final SoundEvent ANVIL_LAND = sound("block.anvil.land");
    public static final SoundEvent BELL_BLOCK = sound("block.bell.use");
    public static final SoundEvent BLAZE_AMBIENT = sound("entity.blaze.ambient");
    public static final SoundEvent BLAZE_SHOOT = sound("entity.blaze.shoot");
    public static final SoundEvent BREWING_STAND_BREW = sound("block.brewing_stand.brew");
    public static final SoundEvent ENDER_DRAGON_GROWL = sound("entity.ender_dragon.growl");
    /**
     * A direct holder outside any registry; Minecraft's is a registered reference holder.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(sound("entity.generic.explode"));
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = sound("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_STRONG = sound("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = sound("entity.player.attack.sweep");
    public static final SoundEvent WARDEN_SONIC_BOOM = sound("entity.warden.sonic_boom");
    public static final SoundEvent WITCH_THROW = sound("entity.witch.throw");
    public static final SoundEvent WITHER_SHOOT = sound("entity.wither.shoot");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(sound("item.armor.equip_leather"));

    /**
     * Registers nothing; Minecraft registers each sound under a minecraft-namespace location.
     */
    private static SoundEvent sound(String name) { return new SoundEvent(name); }

    private SoundEvents() {}
}
