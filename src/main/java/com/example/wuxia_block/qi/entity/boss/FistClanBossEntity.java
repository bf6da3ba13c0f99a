/*
 * Clan boss for the fist faction, filling in the two hooks that BaseClanBossEntity leaves to
 * subclasses: which boss core item it uses and which faction it reports.
 */
package com.example.wuxia_block.qi.entity.boss;

import com.example.wuxia_block.qi.entity.BaseHumanEntity;
import com.example.wuxia_block.qi.faction.Faction;
import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class FistClanBossEntity extends BaseClanBossEntity {

    /**
     * Takes any type extending BaseHumanEntity and passes it straight to the parent boss
     * constructor.
     */
    public FistClanBossEntity(EntityType<? extends BaseHumanEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getBossCore() {
        // Resolved through the registry holder on each call, so the item must already be
        // registered when this runs.
        return wuxia_block.FIST_BOSS_CORE.get();
    }

    @Override
    public Faction getFaction() {
        // Overrides the base human's NONE so this boss counts as part of the fist clan.
        return Faction.FIST;
    }
}
