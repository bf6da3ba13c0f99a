/*
 * Runs one purchase: it checks that the player can pay the entry's price, takes the coins through
 * CoinManager, then gives a new stack of the entry's item and count, and returns whether the sale
 * went through.
 */
package com.example.wuxia_block.shop.trade;

import com.example.wuxia_block.shop.coin.CoinManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * =============================================
 * 🛒 ShopManager（购买系统核心）
 * =============================================
 * <p>
 * 负责：
 * 判断是否能买
 * 扣钱
 * 给物品
 */
public class ShopManager {

    // =========================
    // 💰 买东西
    // =========================
    public static boolean buy(ServerPlayer player, ShopEntry entry) {

        // 1️⃣ 检查钱够不够
        if (!CoinManager.hasMoney(player, entry.getPrice())) {
            return false; // ❌ 没钱
        }

        // 2️⃣ 扣钱
        if (!CoinManager.takeMoney(player, entry.getPrice())) return false;

        // 3️⃣ 给物品（背包满了就掉在脚下）
        CoinManager.give(player, new ItemStack(
                entry.getItem(),
                entry.getCount()
        ));

        // Success is reported once the coins are taken, whatever give does with the stack.
        return true; // ✅ 成功
    }

    private ShopManager() {}
}
