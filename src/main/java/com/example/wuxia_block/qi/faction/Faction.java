/*
 * Clan labels that entities report through getFaction; NONE marks those outside every clan.
 */
package com.example.wuxia_block.qi.faction;

public enum Faction {

    NONE,
    POISON,
    FIST,
    SOUND,
    DEMONIC
}
