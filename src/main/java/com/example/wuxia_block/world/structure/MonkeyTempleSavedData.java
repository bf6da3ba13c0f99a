/*
 * Persistent list of temple positions for one level. load rebuilds the list from a "Temples" list
 * of compound tags holding X, Y and Z integers, and save writes it back in the same shape.
 * addTemple marks the data dirty so the storage writes it at the next save.
 */
package com.example.wuxia_block.world.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.saveddata.SavedData;

public class MonkeyTempleSavedData extends SavedData {

    private final List<BlockPos> temples = new ArrayList<>();

    public static final String NAME = "wuxia_block_monkey_temples";

    public static MonkeyTempleSavedData load(CompoundTag tag, HolderLookup.Provider provider) {

        MonkeyTempleSavedData data = new MonkeyTempleSavedData();

        // Type id 10 selects compound entries; a missing or differently typed list yields an empty
        // list, so a fresh file loads as no temples.
        ListTag list = tag.getList("Temples", 10);

        for (int i = 0; i < list.size(); i++) {

            CompoundTag temple = list.getCompound(i);

            data.temples.add(
                    new BlockPos(
                            temple.getInt("X"),
                            temple.getInt("Y"),
                            temple.getInt("Z")
                    )
            );
        }

        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {

        ListTag list = new ListTag();

        // List order is kept, so reloading restores insertion order, which decides ties in
        // getNearest.
        for (BlockPos pos : temples) {

            CompoundTag temple = new CompoundTag();

            temple.putInt("X", pos.getX());
            temple.putInt("Y", pos.getY());
            temple.putInt("Z", pos.getZ());

            list.add(temple);
        }

        tag.put("Temples", list);

        return tag;
    }

    public void addTemple(BlockPos pos) {

        // Duplicates are skipped without marking dirty, so re-adding a known temple causes no
        // write.
        if (!temples.contains(pos)) {

            temples.add(pos);
            this.setDirty();
        }
    }

    /**
     * Returns null when empty; squared distances keep the order of real distances without a square
     * root, for example (3,0,4) from the origin gives 25.
     */
    public BlockPos getNearest(BlockPos origin) {

        BlockPos nearest = null;
        double distance = Double.MAX_VALUE;

        for (BlockPos pos : temples) {

            double dist = pos.distSqr(origin);

            if (dist < distance) {

                distance = dist;
                nearest = pos;
            }
        }

        return nearest;
    }
}
