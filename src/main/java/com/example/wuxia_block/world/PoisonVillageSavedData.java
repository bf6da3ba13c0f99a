/*
 * Stores one flag saying whether the poison village has been built, kept under the "generated"
 * key, so it is built only once per world, even after a restart.
 */
package com.example.wuxia_block.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class PoisonVillageSavedData extends SavedData {

    public boolean generated = false;

    public static PoisonVillageSavedData load(
            CompoundTag tag,
            HolderLookup.Provider lookup
    ) {
        PoisonVillageSavedData data =
                new PoisonVillageSavedData();

        // A tag without the key reads as false, which makes the next tick build the village.
        data.generated = tag.getBoolean("generated");

        return data;
    }

    @Override
    public CompoundTag save(
            CompoundTag tag,
            HolderLookup.Provider lookup
    ) {
        tag.putBoolean("generated", generated);

        return tag;
    }
}
