/*
 * Hooks every server tick to build the fist village once and then top up its disciples. On
 * overworld ticks it fetches or creates the per-world "fist_village" data. While that data's flag
 * is false, it lays the radius-200 snow island and runs the full village generation around CENTER.
 * Afterwards, every 200th game tick, it calls spawnFistDisciples if the center block is loaded,
 * and that method stays under its own cap.
 */
package com.example.wuxia_block.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber
public class FistVillageWorldGen {

    // ⭐ 村庄中心坐标
    private static final int X = 5000;
    private static final int Z = 5000;

    /**
     * y 80 becomes the island's snow top and the base height for the whole village.
     */
    private static final BlockPos CENTER = new BlockPos(X, 80, Z);

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {

        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.dimension() != Level.OVERWORLD) return;

        // =====================
        // 🌍 1. 只生成一次建筑
        // =====================
        FistVillageSavedData data =
                level.getDataStorage().computeIfAbsent(
                        new SavedData.Factory<>(
                                FistVillageSavedData::new,
                                FistVillageSavedData::load
                        ),
                        "fist_village"
                );

        if (!data.generated) {

            // The flag is set before the slow work, so if generation throws partway, later ticks
            // do not start it again in this session.
            data.generated = true;
            data.setDirty();

            // 👉 生成雪岛（底部地形）
            FistVillageGenerator.generateSnowIsland(
                    level,
                    CENTER,
                    200 // ❄️ 岛屿半径
            );

            // The island has to come first, so the houses and trees are placed on top of it.
            FistVillageGenerator.generate(level, CENTER);

            System.out.println("[FistVillage] GENERATED");
        }

        // =====================
        // ⚔ 2. 每10秒刷一次弟子（核心逻辑）
        // =====================
        if (level.getGameTime() % 200 != 0) return;

        // Only the top-up waits for loading; generation above runs on the first overworld tick
        // whether CENTER is loaded or not.
        if (!level.isLoaded(CENTER)) return;

        // 👉 补充弟子（有数量上限）
        FistVillageGenerator.spawnFistDisciples(level, CENTER);
    }
}
