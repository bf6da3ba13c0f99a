// Stand-in for Minecraft's Player: inventory, abilities, chat, melee attack and the open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    /** Every system message this player was sent, as the host's chat shows it. */
    public final List<String> chatLog = new ArrayList<>();

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(uuid);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public void sendSystemMessage(Component message) {
        chatLog.add(message.getString());
        System.out.println("[chat " + name + "] " + message.getString());
    }

    /** The host's attack: the player's attack damage plus what the held item adds. */
    public void attack(Entity target) {
        // Vanilla also scales this by the attack cooldown and adds criticals, sweeps, knockback
        // and enchantment bonuses; here it is only the attack damage attribute plus the main-hand
        // item's attack damage modifiers.
        double damage = getAttributeValue(Attributes.ATTACK_DAMAGE)
                + getMainHandItem().getItem().getAttributeModifiers().amount(Attributes.ATTACK_DAMAGE);
        target.hurt(damageSources().playerAttack(this), (float) damage);
    }

    @Override
    public void die(DamageSource source) { NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)); }

    @Override
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    @Override
    public ItemStack getOffhandItem() { return inventory.offhand.get(0); }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }
}
