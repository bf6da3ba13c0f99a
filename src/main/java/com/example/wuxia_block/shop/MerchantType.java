/*
 * Lists the seven merchant kinds. Their declaration order sets the ordinals that are sent in
 * packets.
 */
package com.example.wuxia_block.shop;

public enum MerchantType {

    GENERAL,
    FOOD,
    POISON,
    FIST,
    SOUND,
    DEMONIC,
    ALCHEMY
}
