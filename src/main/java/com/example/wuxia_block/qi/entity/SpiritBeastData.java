/*
 * Mutable record of one spirit beast's identity and growth: a UUID plus level, current xp and xp
 * cap, starting at 1, 0 and 100. None of the setters check values, so callers must keep xp and
 * level in whatever range they need.
 */
package com.example.wuxia_block.qi.entity;

import java.util.UUID;

public class SpiritBeastData {

    /**
     * Stays null until setUUID is called.
     */
    private UUID uuid;
    private int level = 1;
    private int xp = 0;
    private int maxXp = 100;

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public int getXP() { return xp; }

    public void setXP(int xp) { this.xp = xp; }

    public int getMaxXP() { return maxXp; }

    public void setMaxXP(int maxXp) { this.maxXp = maxXp; }
}
