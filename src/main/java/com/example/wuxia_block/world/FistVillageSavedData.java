/*
 * Stores one flag saying whether the fist village has been built, so generation runs once per
 * world across restarts. load reads the flag from the "generated" key and save writes it back
 * there.
 */
package com.example.wuxia_block.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class FistVillageSavedData extends SavedData {

    public boolean generated = false;

    public static FistVillageSavedData load(
            CompoundTag tag,
            HolderLookup.Provider lookup
    ) {
        FistVillageSavedData data =
                new FistVillageSavedData();

        // A tag without the key reads as false, so an older save builds the village.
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
