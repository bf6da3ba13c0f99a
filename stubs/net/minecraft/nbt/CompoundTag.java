// Stand-in for Minecraft's CompoundTag: a plain map, absent keys read as 0, "", false or an empty tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putUUID(String key, UUID value) { values.put(key, value); }

    public Tag put(String key, Tag value) { values.put(key, value); return value; }

    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }

    public UUID getUUID(String key) { return (UUID) values.get(key); }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Ignores the type argument; Minecraft gives an empty list when the stored element type
     * differs.
     */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public CompoundTag merge(CompoundTag other) {
        // Shallow and uncopied; Minecraft merges nested compounds recursively and copies the
        // values.
        values.putAll(other.values);
        return this;
    }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public String toString() { return values.toString(); }
}
