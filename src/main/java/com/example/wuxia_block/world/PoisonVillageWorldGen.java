/*
 * Hooks every server tick to build the poison village once and then keep its disciples topped up.
 * On overworld ticks it gets or creates the per-world "poison_village" data. If the data's flag is
 * false, it sets the flag, lays the radius-200 mud island and runs generate around CENTER. On
 * every 200th game tick, once the center block is loaded, it calls spawnPoisonDisciples, which
 * stays within its own cap.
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
public class PoisonVillageWorldGen {

    // ⭐ 毒宗村庄中心坐标
    private static final int X = -5000;
    private static final int Z = 5000;

    /**
     * The mud top sits at y 80, and the village is built one layer higher.
     */
    private static final BlockPos CENTER = new BlockPos(X, 80, Z);

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {

        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.dimension() != Level.OVERWORLD) return;

        // =====================
        // 🌍 1. 只生成一次建筑（防重复）
        // =====================
        PoisonVillageSavedData data =
                level.getDataStorage().computeIfAbsent(
                        new SavedData.Factory<>(
                                PoisonVillageSavedData::new,
                                PoisonVillageSavedData::load
                        ),
                        "poison_village"
                );

        if (!data.generated) {

            // The flag is set and marked dirty before building, so a partial failure is not
            // retried on later ticks.
            data.generated = true;
            data.setDirty();

            // 🌫️ 底下泥岛
            PoisonVillageGenerator.generateMudIsland(
                    level,
                    CENTER,
                    200
            );

            // 🏠 村庄结构
            PoisonVillageGenerator.generate(level, CENTER);

            System.out.println("[PoisonVillage] GENERATED");
        }

        // =====================
        // ⚔ 2. 每10秒刷弟子（防卡核心）
        // =====================
        if (level.getGameTime() % 200 != 0) return;
        // Generation above does not wait for loading; only this refill is skipped while CENTER's
        // chunk is unloaded.
        if (!level.isLoaded(CENTER)) return;

        PoisonVillageGenerator.spawnPoisonDisciples(level, CENTER);
    }
}
