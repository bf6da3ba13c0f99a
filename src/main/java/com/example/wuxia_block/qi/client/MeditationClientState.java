package com.example.wuxia_block.qi.client;

// Simple client-side meditation flag
public class MeditationClientState {
    /**
     * Shared mutable static. It starts false, meaning not meditating.
     */
    public static boolean isMeditating = false;
}
