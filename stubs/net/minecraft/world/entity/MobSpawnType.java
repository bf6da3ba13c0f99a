// Stand-in for Minecraft's MobSpawnType: only what wuxia_block calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWN_EGG
}
