/*
 * Holds one player's cultivation state. This covers current qi capped by maxQi, a separate pool of
 * raw qi, the realm, unlocked skills, four skill slots that accept only unlocked skills, a clan
 * string and per-type spirit beast records. Qi setters clamp into 0..maxQi. tryBreakthrough
 * advances the realm once maxQi reaches the current realm's limit, then resets qi, maxQi and raw
 * qi. saveNBT and loadNBT mirror each other with flat indexed keys plus a count for skills and
 * beasts, so a key change in one must be made in the other.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.entity.SpiritBeastData;
import com.example.wuxia_block.qi.entity.SpiritBeastType;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class QiData {

    private int qi = 0;
    private int maxQi = 100;
    /**
     * Raw qi is kept apart from qi, and nothing in this class turns it into qi or maxQi;
     * tryBreakthrough only resets it to 0.
     */
    private int rawQi = 0;

    private CultivationRealm realm = CultivationRealm.MORTAL;
    private final Set<String> unlockedSkills = new HashSet<>(); // set ID của các kỹ năng đã unlock
    /**
     * Slots are indexed 0 to 3 and hold null until set; the bound checks below hard-code 4 to
     * match this length.
     */
    private final String[] skillSlots = new String[4];

    /**
     * EnumMap iterates in enum declaration order, which fixes the order of the beast indices
     * written by saveNBT.
     */
    private final EnumMap<SpiritBeastType, SpiritBeastData> spiritBeasts = new EnumMap<>(SpiritBeastType.class);
    /**
     * Creates and stores an empty SpiritBeastData on first access, so this and the two methods
     * below add an entry even for a type the player has no beast of.
     */
    public SpiritBeastData getSpiritBeast(SpiritBeastType type) {
        return spiritBeasts.computeIfAbsent(type, t -> new SpiritBeastData());
    }

    public void setSpiritBeast(SpiritBeastType type, UUID uuid) {
        getSpiritBeast(type).setUUID(uuid);
    }

    public UUID getSpiritBeastUUID(SpiritBeastType type) {
        return getSpiritBeast(type).getUUID();
    }


    public int getQi() { return qi; }
    public int getMaxQi() { return maxQi; }
    public int getRawQi() { return rawQi; }
    public CultivationRealm getRealm() { return realm; }

    public void unlockSkill(String skillID) {
        unlockedSkills.add(skillID);
    }

    public boolean hasSkill(String skillID) {
        return unlockedSkills.contains(skillID);
    }

    /**
     * Returns the live set, so changes made by callers alter this data directly.
     */
    public Set<String> getUnlockedSkills() {
        return unlockedSkills;
    }
    /**
     * A slot outside 0..3 or a skill not yet unlocked is ignored with no signal to the caller.
     */
    public void setSkillInSlot(int slot, String skillID) {
        if (slot >= 0 && slot < 4 && hasSkill(skillID)) {
            skillSlots[slot] = skillID;
        }
    }

    public String getSkillInSlot(int slot) {
        if (slot >= 0 && slot < 4) return skillSlots[slot];
        return null;
    }

    /**
     * Clamps into 0..maxQi, e.g. with maxQi 100, 150 becomes 100 and -5 becomes 0; addQi goes
     * through here, so it clamps too.
     */
    public void setQi(int newQi) { this.qi = Math.max(0, Math.min(newQi, maxQi)); }
    public void addQi(int amount) { setQi(qi + amount); }

    /**
     * Leaves qi unchanged and returns false when qi is below the cost; a cost equal to qi succeeds
     * and leaves 0.
     */
    public boolean consumeQi(int cost) {
        if (qi < cost) return false;
        qi -= cost;
        return true;
    }

    /**
     * Cost is a flat base plus a rounded share of maxQi, e.g. maxQi 200, base 10 and percent 0.25
     * give 10 + 50 = 60.
     */
    public boolean consumeQi(int base, float percent) {
        int cost = base + Math.round(maxQi * percent);
        return consumeQi(cost);
    }
    /**
     * maxQi is kept at least 1, and qi is lowered to the new cap when it is above it.
     */
    public void setMaxQi(int newMax) {
        this.maxQi = Math.max(1, newMax);
        if (qi > maxQi) qi = maxQi;
    }

    public void setRawQi(int raw) { this.rawQi = Math.max(0, raw); }
    /**
     * Unlike setRawQi, this adds without clamping.
     */
    public void addRawQi(int amount) { this.rawQi += amount; }

    /**
     * Each limit is ten times the previous one, from 100 at MORTAL to 1,000,000 at NASCENT_SOUL;
     * the default covers any other constant.
     */
    public static int getRealmLimit(CultivationRealm realm) {
        return switch (realm) {
            case MORTAL -> 100;
            case NOVICE -> 1000;
            case FOUNDATION -> 10000;
            case CORE_FORMATION -> 100000;
            case NASCENT_SOUL -> 1000000;
            default -> 100;
        };
    }

    /**
     * NASCENT_SOUL maps to itself, so it is the last realm a breakthrough reaches.
     */
    public CultivationRealm getNextRealm() {
        return switch (this.realm) {
            case MORTAL -> CultivationRealm.NOVICE;
            case NOVICE -> CultivationRealm.FOUNDATION;
            case FOUNDATION -> CultivationRealm.CORE_FORMATION;
            case CORE_FORMATION -> CultivationRealm.NASCENT_SOUL;
            case NASCENT_SOUL -> CultivationRealm.NASCENT_SOUL;
            default -> CultivationRealm.MORTAL;
        };
    }

    /**
     * At MORTAL with maxQi 100 the limit of 100 is met, the realm becomes NOVICE, maxQi and qi
     * both become 1000, and raw qi goes to 0. At NASCENT_SOUL the realm stays but qi and maxQi are
     * refilled to 1,000,000.
     */
    public boolean tryBreakthrough() {
        int limit = getRealmLimit(this.realm);
        if (this.maxQi < limit) {
            return false;
        }
        this.realm = getNextRealm();
        this.maxQi = getRealmLimit(this.realm); // cập nhật maxQi mới
        this.qi = this.maxQi;  // hồi đầy qi
        this.rawQi = 0;

        return true;
    }


    /**
     * Changes only the realm; maxQi and qi keep their values.
     */
    public void setRealm(CultivationRealm realm) { this.realm = realm; }
    private String clan = ""; // rỗng nghĩa là chưa có tộc

    public String getClan() {
        return clan;
    }

    public void setClan(String clan) {
        this.clan = clan;
    }

    /**
     * Each collection is written as indexed keys plus a count, e.g. two unlocked skills give
     * UnlockedSkill0, UnlockedSkill1 and UnlockedSkillCount 2.
     */
    public CompoundTag saveNBT() {
        CompoundTag tag = new CompoundTag();

        tag.putInt("Qi", qi);
        tag.putInt("MaxQi", maxQi);
        tag.putInt("RawQi", rawQi);
        tag.putString("Realm", realm.name());
        tag.putString("Clan", clan);


        for (int i = 0; i < 4; i++) {
            // Unset slots are written as empty strings, and loadNBT reads them back as empty
            // strings, not null.
            tag.putString("SkillSlot" + i, skillSlots[i] == null ? "" : skillSlots[i]);
        }

        int i = 0;
        for (String skill : unlockedSkills) {
            tag.putString("UnlockedSkill" + i, skill);
            i++;
        }
        tag.putInt("UnlockedSkillCount", i);

        int beastIndex = 0;
        for (Map.Entry<SpiritBeastType, SpiritBeastData> entry : spiritBeasts.entrySet()) {
            SpiritBeastData data = entry.getValue();
            // Entries without a UUID are skipped and beastIndex advances only for written ones, so
            // stored indices run from 0 without gaps.
            if (data.getUUID() == null) continue;

            tag.putString("BeastType" + beastIndex, entry.getKey().name());

            CompoundTag dataTag = new CompoundTag();
            dataTag.putUUID("UUID", data.getUUID());
            dataTag.putInt("Level", data.getLevel());
            dataTag.putInt("XP", data.getXP());
            dataTag.putInt("MaxXP", data.getMaxXP());

            tag.put("BeastData" + beastIndex, dataTag);
            beastIndex++;
        }
        tag.putInt("BeastCount", beastIndex);


        return tag;
    }


    /**
     * Assigns the fields directly, so the clamping in setQi, setMaxQi and setRawQi is not applied
     * to loaded values.
     */
    public void loadNBT(CompoundTag tag) {
        this.qi = tag.getInt("Qi");
        this.maxQi = tag.getInt("MaxQi");
        this.rawQi = tag.getInt("RawQi");
        this.clan = tag.getString("Clan");

        // Realm must hold the name of a CultivationRealm constant; any other string makes valueOf
        // throw IllegalArgumentException.
        this.realm = CultivationRealm.valueOf(tag.getString("Realm"));

        for (int i = 0; i < 4; i++) {
            this.skillSlots[i] = tag.getString("SkillSlot" + i);
        }

        // Clearing first makes a load replace the collection rather than merge into it.
        this.unlockedSkills.clear();
        int count = tag.getInt("UnlockedSkillCount");
        for (int i = 0; i < count; i++) {
            this.unlockedSkills.add(tag.getString("UnlockedSkill" + i));
        }

        this.spiritBeasts.clear();
        int beasts = tag.getInt("BeastCount");
        for (int i = 0; i < beasts; i++) {
            // As with Realm, a name that is not a SpiritBeastType constant makes valueOf throw.
            SpiritBeastType type = SpiritBeastType.valueOf(tag.getString("BeastType" + i));
            CompoundTag dataTag = tag.getCompound("BeastData" + i);

            SpiritBeastData data = new SpiritBeastData();
            data.setUUID(dataTag.getUUID("UUID"));
            data.setLevel(dataTag.getInt("Level"));
            data.setXP(dataTag.getInt("XP"));
            data.setMaxXP(dataTag.getInt("MaxXP"));

            spiritBeasts.put(type, data);
        }
    }
    /**
     * Reads without creating an entry, unlike getSpiritBeast; an entry whose UUID is null counts
     * as no beast.
     */
    public boolean hasBeast(SpiritBeastType type) {
        SpiritBeastData data = spiritBeasts.get(type);
        return data != null && data.getUUID() != null;
    }

    /**
     * Returns null when the type has no entry.
     */
    public SpiritBeastData getBeastData(SpiritBeastType type) {
        return spiritBeasts.get(type);
    }

    public void setBeastData(SpiritBeastType type, SpiritBeastData data) {
        spiritBeasts.put(type, data);
    }

    public void removeBeast(SpiritBeastType type) {
        spiritBeasts.remove(type);
    }

}
