/*
 * Immutable set of a beast's max health, attack damage, armour and movement speed values.
 */
package com.example.wuxia_block.qi.entity;

public record BeastStats(
        double maxHealth,
        double attackDamage,
        double armor,
        double movementSpeed
) {
}
