/*
 * Server-side purchase handler for BuyShopPacket. It rejects type ordinals out of range, requests
 * from a player with no open merchant menu of that type, and unknown entry ids. Otherwise it hands
 * the entry to ShopManager.buy.
 */
package com.example.wuxia_block.shop.network;

import com.example.wuxia_block.shop.MerchantType;
import com.example.wuxia_block.shop.gui.MerchantMenu;
import com.example.wuxia_block.shop.trade.ShopCategory;
import com.example.wuxia_block.shop.trade.ShopEntry;
import com.example.wuxia_block.shop.trade.ShopManager;
import com.example.wuxia_block.shop.trade.ShopRegistry;

import net.minecraft.server.level.ServerPlayer;

public class ShopPacketHandler {

    public static void handle(
            BuyShopPacket packet,
            ServerPlayer player
    ) {

        MerchantType[] types = MerchantType.values();

        // Seven types give valid ordinals 0 to 6, so an ordinal of 7 returns here.
        if (
                packet.merchantType() < 0
                        || packet.merchantType() >= types.length
        ) {
            return;
        }

        MerchantType type =
                types[
                        packet.merchantType()
                        ];

        // Ties the request to the menu that is actually open, so a packet naming another merchant
        // is ignored.
        if (
                !(player.containerMenu instanceof MerchantMenu menu)
                        || menu.getMerchantType() != type
        ) {
            return;
        }

        ShopCategory category =
                ShopRegistry.get(type);

        ShopEntry entry =
                category.getById(
                        packet.entryId()
                );

        if (entry == null) {
            return;
        }

        ShopManager.buy(
                player,
                entry
        );
    }
}
