/*
 * Client-only mod-bus listener that binds the merchant menu type to MerchantScreen. When a
 * merchant menu opens on the client, it is shown with that screen.
 */
package com.example.wuxia_block.shop.client;

import com.example.wuxia_block.shop.gui.MerchantMenuType;
import com.example.wuxia_block.shop.gui.MerchantScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "wuxia_block", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ShopClientEvents {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {

        // MerchantScreen::new fits the factory shape of menu, inventory and title.
        event.register(
                MerchantMenuType.MERCHANT_MENU.get(),
                MerchantScreen::new
        );
    }
}
