/*
 * Kinds of spirit beast; an owner may register one of each.
 */
package com.example.wuxia_block.qi.entity;

public enum SpiritBeastType {

    MONKEY,
    SNAKE,
    TIGER,
    PHOENIX

}
