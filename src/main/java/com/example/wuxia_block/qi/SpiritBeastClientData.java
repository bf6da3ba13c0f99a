/*
 * Keeps a static table with one display snapshot per spirit beast type, holding name, level, XP,
 * health, damage and alive state. set replaces a type's whole snapshot. get and has read a single
 * entry, getAll hands out an unmodifiable copy, and clear empties the table. Because the table is
 * static, every caller in the process shares it until clear runs.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.entity.SpiritBeastType;

import java.util.EnumMap;
import java.util.Map;

public class SpiritBeastClientData {

    /**
     * All fields are final and set only in the constructor, so updating any value means building a
     * new instance through set.
     */
    public static final class BeastInfo {
        private final String name;
        private final int level;
        private final int xp;
        private final int maxXp;

        private final float health;
        private final float maxHealth;
        private final float damage;
        private final boolean alive;

        public BeastInfo(String name, int level, int xp, int maxXp,
                         float health, float maxHealth, float damage, boolean alive) {
            this.name = name;
            this.level = level;
            this.xp = xp;
            this.maxXp = maxXp;
            this.health = health;
            this.maxHealth = maxHealth;
            this.damage = damage;
            this.alive = alive;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getXp() {
            return xp;
        }

        public int getMaxXp() {
            return maxXp;
        }

        public float getHealth() {
            return health;
        }

        public float getMaxHealth() {
            return maxHealth;
        }

        public float getDamage() {
            return damage;
        }

        public boolean isAlive() {
            return alive;
        }
    }

    private static final EnumMap<SpiritBeastType, BeastInfo> BEASTS = new EnumMap<>(SpiritBeastType.class);

    /**
     * Replaces any earlier snapshot for the type; there is no partial update of single values.
     */
    public static void set(SpiritBeastType type, String name, int level, int xp, int maxXp,
                           float health, float maxHealth, float damage, boolean alive) {
        BEASTS.put(type, new BeastInfo(name, level, xp, maxXp, health, maxHealth, damage, alive));
    }

    /**
     * Returns null when no snapshot has been set for the type.
     */
    public static BeastInfo get(SpiritBeastType type) {
        return BEASTS.get(type);
    }

    public static boolean has(SpiritBeastType type) {
        return BEASTS.containsKey(type);
    }

    /**
     * Map.copyOf returns an unmodifiable copy, so later set or clear calls leave an already
     * returned map unchanged.
     */
    public static Map<SpiritBeastType, BeastInfo> getAll() {
        return Map.copyOf(BEASTS);
    }

    public static void clear() {
        BEASTS.clear();
    }
}
