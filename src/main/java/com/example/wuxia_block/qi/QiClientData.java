/*
 * Holds client-side copies of the player's Qi values, realm, clan and four skill slots in static
 * fields, plus per-slot cooldown deadlines on the wall clock.
 */
package com.example.wuxia_block.qi;

public class QiClientData {
    private static int qi = 0;
    private static int maxQi = 100;
    private static int rawQi = 0; // Client-side storage for Raw Qi
    private static String realm = "MORTAL";
    private static final String[] slots = new String[4];
    private static final long[] cooldownEnd = new long[4];

    public static int getQi() { return qi; }
    public static void setQi(int value) { qi = value; }

    public static int getMaxQi() { return maxQi; }
    public static void setMaxQi(int value) { maxQi = value; }

    // ---- Raw Qi Accessors ----
    public static int getRawQi() { return rawQi; }
    public static void setRawQi(int value) { rawQi = value; }
    // ---------------------------------

    public static void setRealm(String r) { realm = r; }
    public static String getRealm() { return realm; }

    /**
     * Slot indexes run 0 to 3, and unset slots read as null.
     */
    public static void setSlot(int i, String skill) { slots[i] = skill; }
    public static String getSlot(int i) { return slots[i]; }

    public static void setCooldown(int slot, int seconds) {
        // Stores an absolute deadline; the long multiplier keeps large second counts from
        // overflowing int.
        cooldownEnd[slot] = System.currentTimeMillis() + seconds * 1000L;
    }

    public static int getCooldown(int slot) {
        long timeLeft = cooldownEnd[slot] - System.currentTimeMillis();
        if (timeLeft <= 0) return 0;
        // Rounds up, so 1500 ms left reports 2 seconds, and any positive remainder reports at
        // least 1.
        return (int) Math.ceil(timeLeft / 1000.0);
    }

    private static String clan = "";
    public static String getClan() { return clan; }
    public static void setClan(String c) { clan = c; }
}
