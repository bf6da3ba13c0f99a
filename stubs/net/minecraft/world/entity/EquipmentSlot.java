// Stand-in for Minecraft's EquipmentSlot: only what wuxia_block and the host call.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY
}
