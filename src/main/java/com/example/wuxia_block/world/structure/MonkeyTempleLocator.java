/*
 * Finds a temple for a player: the nearest position already recorded for the level is returned
 * first; otherwise up to 300 random columns around the player are tested for a jungle biome and a
 * temple is built at the first hit. Null means no jungle was found or the template could not be
 * loaded.
 */
package com.example.wuxia_block.world.structure;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;

public class MonkeyTempleLocator {

    private static final Random RANDOM = new Random();

    private static final int SEARCH_RADIUS = 5000;

    public static BlockPos findOrCreate(ServerLevel level, BlockPos playerPos) {

        // primero busca guardado en SavedData
        BlockPos existing =
                MonkeyTempleManager.getNearestTemple(level, playerPos);

        if (existing != null)
            return existing;

        // si no existe busca jungla
        BlockPos jungle =
                findJungle(level, playerPos);

        if (jungle == null)
            return null;

        return MonkeyTempleGenerator.placeTemple(level, jungle);
    }

    private static BlockPos findJungle(ServerLevel level, BlockPos origin) {

        for (int i = 0; i < 300; i++) {

            // nextInt(10000) minus 5000 gives an offset of -5000..4999, so from x=100 the sample
            // lies in -4900..5099.
            int x = origin.getX() + RANDOM.nextInt(10000) - SEARCH_RADIUS;
            int z = origin.getZ() + RANDOM.nextInt(10000) - SEARCH_RADIUS;

            int y = level.getSeaLevel(); // a y=0, bajo la jungla, suele haber un bioma de cueva

            // This Y is used only for the biome lookup; placeTemple replaces it with the ground
            // height.
            BlockPos pos = new BlockPos(x, y, z);

            if (level.getBiome(pos).is(BiomeTags.IS_JUNGLE))
                return pos;
        }

        return null;
    }
}
