/*
 * An immutable offer: every field is final and set once in the constructor, and the getters only
 * read them. No checks are made, so zero or negative counts and prices are kept exactly as given.
 */
package com.example.wuxia_block.shop.trade;

import net.minecraft.world.item.Item;

/**
 * =============================================
 * 📦 ShopEntry
 * =============================================
 * <p>
 * 商店里的一个商品
 * <p>
 * ID + 物品 + 数量 + 价格
 */
public class ShopEntry {

    private final int id;
    private final Item item;
    private final int count;
    private final int price;

    public ShopEntry(int id, Item item, int count, int price) {
        this.id = id;
        this.item = item;
        this.count = count;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }
}
