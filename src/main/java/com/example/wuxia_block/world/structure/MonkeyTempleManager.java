/*
 * Static access to temple positions kept in each server level's data storage, so temples are
 * recorded per dimension and persist with the world save.
 */
package com.example.wuxia_block.world.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class MonkeyTempleManager {

    public static MonkeyTempleSavedData getData(ServerLevel level) {

        // Returns the cached instance, reading it from disk with load or creating an empty one on
        // first use under the NAME key.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        MonkeyTempleSavedData::new,
                        MonkeyTempleSavedData::load
                ),
                MonkeyTempleSavedData.NAME
        );
    }

    public static void addTemple(ServerLevel level, BlockPos pos) {

        getData(level).addTemple(pos);
    }

    public static BlockPos getNearestTemple(ServerLevel level, BlockPos pos) {

        return getData(level).getNearest(pos);
    }
}
