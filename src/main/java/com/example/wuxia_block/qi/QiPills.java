/*
 * Builds pill items whose use adds a fixed amount of raw qi through QiPillEvents.usePill. pill1,
 * pill5, pill10 and pill100 add 100, 500, 1000 and 10000. Each factory returns a new anonymous
 * Item subclass that stacks to 16, so every call yields a distinct instance.
 */
package com.example.wuxia_block.qi;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class QiPills {

    public static Item pill1() {
        return new Item(new Item.Properties().stacksTo(16)) {
            @Override
            public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                // The last argument is the raw qi added per pill consumed.
                return QiPillEvents.usePill(level, player, hand, 100);
            }
        };
    }

    public static Item pill5() {
        return new Item(new Item.Properties().stacksTo(16)) {
            @Override
            public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                return QiPillEvents.usePill(level, player, hand, 500);
            }
        };
    }

    public static Item pill10() {
        return new Item(new Item.Properties().stacksTo(16)) {
            @Override
            public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                return QiPillEvents.usePill(level, player, hand, 1000);
            }
        };
    }

    public static Item pill100() {
        return new Item(new Item.Properties().stacksTo(16)) {
            @Override
            public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                return QiPillEvents.usePill(level, player, hand, 10000);
            }
        };
    }
}
