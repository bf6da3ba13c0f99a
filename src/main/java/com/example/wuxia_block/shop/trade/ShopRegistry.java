/*
 * Holds one shared ShopCategory per merchant kind in static fields and fills their stock once, in
 * a static block that runs when the class is first loaded. It returns the matching category for a
 * MerchantType. Every caller gets the same instances, so entries added through one caller are seen
 * by all. Ids restart at 0 in each category, so an id means something only within the category
 * returned here.
 */
package com.example.wuxia_block.shop.trade;

import com.example.wuxia_block.shop.MerchantType;
import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.item.Items;

/**
 * =============================================
 * 🧾 ShopRegistry
 * =============================================
 * <p>
 * 所有商店数据都在这里注册
 * <p>
 * 这里就是“卖货表”
 */
public class ShopRegistry {

    // 通用
    public static final ShopCategory GENERAL = new ShopCategory();
// 吃的
    public static final ShopCategory FOOD = new ShopCategory();
// 毒系
    public static final ShopCategory POISON = new ShopCategory();
// 拳法
    public static final ShopCategory FIST = new ShopCategory();
// 音修
    public static final ShopCategory SOUND = new ShopCategory();
// 魔修
    public static final ShopCategory DEMONIC = new ShopCategory();
// 炼丹
    public static final ShopCategory ALCHEMY = new ShopCategory();

    static {
        // 通用
        GENERAL
                .add(new ShopEntry(0, Items.BREAD, 4, 5))
                .add(new ShopEntry(1, Items.COOKED_BEEF, 2, 8))
                .add(new ShopEntry(2, wuxia_block.PILL_1_YEAR.get(), 1, 30))
               .add(new ShopEntry(3, wuxia_block.BAMBOO_SWORD.get(), 1, 50));

        // 吃的
        FOOD.add(new ShopEntry(0, Items.BREAD, 8, 8));
    }

    // =========================
    // 🔍 根据 MerchantType 返回商店（核心！）
    // =========================
    public static ShopCategory get(MerchantType type) {
        // This switch expression has no default, so a MerchantType constant without a case stops
        // it compiling, and a null type throws NullPointerException.
        return switch (type) {
            case GENERAL -> GENERAL;
            case FOOD -> FOOD;
            case POISON -> POISON;
            case FIST -> FIST;
            case SOUND -> SOUND;
            case DEMONIC -> DEMONIC;
            case ALCHEMY -> ALCHEMY;
        };
    }

    private ShopRegistry() {}
}
