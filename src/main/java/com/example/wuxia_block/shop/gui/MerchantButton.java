/*
 * A button fixed at 268 by 24 whose label shows a shop entry's count, item name and price, such as
 * "3x Iron Ingot - 12 yin". The click action comes from the caller.
 */
package com.example.wuxia_block.shop.gui;

import com.example.wuxia_block.shop.trade.ShopEntry;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class MerchantButton extends Button {

    public MerchantButton(
            int x,
            int y,
            ShopEntry entry,
            Button.OnPress onPress
    ) {
        // The label text is built once here, so it shows the item name as resolved at construction
        // time.
        super(
                x,
                y,
                268,
                24,
                Component.literal(
                        entry.getCount() + "x "
                                + entry.getItem().getDescription().getString()
                                + " - " + entry.getPrice() + " yin"
                ),
                onPress,
                DEFAULT_NARRATION
        );
    }
}
