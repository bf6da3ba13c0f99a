/*
 * Reads and changes a player's silver money, which is held as coin, string and bundle items and
 * valued through CoinValues. getMoney adds up their worth in coins. takeMoney pays by wiping every
 * money stack and handing back the change. giveMoney splits an amount into the fewest items,
 * largest first. give drops whatever does not fit at the player's feet.
 */
package com.example.wuxia_block.shop.coin;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CoinManager {

    public static int getMoney(Player player) {

        int total = 0;

        // Only the main inventory list is scanned, so money in armor or offhand slots is neither
        // counted nor removed.
        for (ItemStack stack : player.getInventory().items) {

            if (stack.isEmpty()) {
                continue;
            }

            if (stack.is(wuxia_block.YIN_COIN.get())) {
                total += stack.getCount();
            }

            else if (stack.is(wuxia_block.YIN_STRING.get())) {
                // Example: 2 bundles, 3 strings and 4 coins count as 2*81 + 3*9 + 4 = 193.
                total += stack.getCount() * CoinValues.STRING;
            }

            else if (stack.is(wuxia_block.YIN_BUNDLE.get())) {
                total += stack.getCount() * CoinValues.BUNDLE;
            }
        }

        return total;
    }

    public static boolean hasMoney(Player player, int amount) {
        return getMoney(player) >= amount;
    }

    public static boolean takeMoney(Player player, int amount) {

        int money = getMoney(player);

        if (money < amount) {
            return false;
        }

        int remaining = money - amount;

        // Removal must come before the change is given, or the change stacks would be wiped too.
        // Example: paying 100 from 193 leaves 93, which comes back as 1 bundle, 1 string and 3
        // coins.
        removeAllMoney(player);

        giveMoney(player, remaining);

        return true;
    }

    private static void removeAllMoney(Player player) {

        for (ItemStack stack : player.getInventory().items) {

            if (
                    stack.is(wuxia_block.YIN_COIN.get())
                            || stack.is(wuxia_block.YIN_STRING.get())
                            || stack.is(wuxia_block.YIN_BUNDLE.get())
            ) {
                stack.setCount(0);
            }
        }
    }

    public static void giveMoney(Player player, int amount) {

        // Greedy split: the largest unit is taken first and the remainder carries down. An amount
        // of zero or less gives nothing.
        int bundles = amount / CoinValues.BUNDLE;
        amount %= CoinValues.BUNDLE;

        int strings = amount / CoinValues.STRING;
        amount %= CoinValues.STRING;

        int coins = amount;

        if (bundles > 0) {
            give(
                    player,
                    new ItemStack(
                            wuxia_block.YIN_BUNDLE.get(),
                            bundles
                    )
            );
        }

        if (strings > 0) {
            give(
                    player,
                    new ItemStack(
                            wuxia_block.YIN_STRING.get(),
                            strings
                    )
            );
        }

        if (coins > 0) {
            give(
                    player,
                    new ItemStack(
                            wuxia_block.YIN_COIN.get(),
                            coins
                    )
            );
        }
    }

    // 背包满了就掉在脚下
    public static void give(Player player, ItemStack stack) {
        if (!player.addItem(stack)) player.spawnAtLocation(stack);
    }
}
