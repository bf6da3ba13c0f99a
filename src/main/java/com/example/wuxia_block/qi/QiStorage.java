/*
 * Caches each player's QiData in a static map keyed by UUID and mirrors it into the player's
 * persistent data under PlayerPersisted, then QiData. The ServerPlayer lookup loads from that tag
 * on first access, and save writes the cached object back into it.
 */
package com.example.wuxia_block.qi;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

// DATA GIỮ QI- QiData
public class QiStorage {

    private static final HashMap<UUID, QiData> DATA = new HashMap<>();

    public static QiData get(ServerPlayer player) {
        UUID id = player.getUUID();
        if (!DATA.containsKey(id)) {
            QiData data = new QiData();

            CompoundTag root = player.getPersistentData();
            CompoundTag persisted = root.getCompound("PlayerPersisted");
            CompoundTag tag = persisted.getCompound("QiData");

            // An empty tag leaves the defaults of a new QiData in place.
            if (!tag.isEmpty()) data.loadNBT(tag);

            DATA.put(id, data);
        }
        return DATA.get(id);
    }

    /**
     * When the id is not cached, this stores a new QiData without reading persistent data; once
     * cached, both lookups return the same object.
     */
    public static QiData get(UUID id) {
        if (!DATA.containsKey(id)) {
            DATA.put(id, new QiData());
        }
        return DATA.get(id);
    }


    public static void save(ServerPlayer player) {
        QiData data = get(player);
        CompoundTag root = player.getPersistentData();

        // Storing the compound back under its key means the next getCompound returns the tag held
        // in root, so the QiData write lands in it.
        root.put("PlayerPersisted", root.getCompound("PlayerPersisted"));
        root.getCompound("PlayerPersisted").put("QiData", data.saveNBT());
    }

}
