/*
 * Keeps temple positions in a static in-memory list, so they last only while the process runs and
 * are shared by every world, and answers nearest-temple queries by a linear scan.
 */
package com.example.wuxia_block.world.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class MonkeyTempleData {

    private static final List<BlockPos> TEMPLES = new ArrayList<>();

    /**
     * contains relies on BlockPos equality, so the same coordinates are stored only once.
     */
    public static void addTemple(BlockPos pos) {
        if (!TEMPLES.contains(pos)) {
            TEMPLES.add(pos);
            System.out.println("[Wuxia Block] Monkey Temple guardado: " + pos);
        }
    }

    /**
     * Returns null when nothing is stored; compares squared distances, and on a tie the
     * earlier-added temple wins because only a strictly smaller distance replaces it.
     */
    public static BlockPos getNearestTemple(BlockPos playerPos) {

        if (TEMPLES.isEmpty()) return null;

        BlockPos nearest = null;
        double distance = Double.MAX_VALUE;

        for (BlockPos pos : TEMPLES) {

            double dist = playerPos.distSqr(pos);

            if (dist < distance) {
                distance = dist;
                nearest = pos;
            }
        }

        return nearest;
    }
}
