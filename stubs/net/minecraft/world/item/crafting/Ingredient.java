// Stand-in for Minecraft's Ingredient: only what wuxia_block calls.
package net.minecraft.world.item.crafting;

public final class Ingredient {
    public static final Ingredient EMPTY = new Ingredient();

    private Ingredient() {}
}
