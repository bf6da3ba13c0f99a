/*
 * Five cultivation realms, declared in order from MORTAL to NASCENT_SOUL.
 */
package com.example.wuxia_block.qi;

public enum CultivationRealm {
    MORTAL,
    NOVICE,
    FOUNDATION,
    CORE_FORMATION,
    NASCENT_SOUL
}
