/*
 * Registers the merchant menu type as merchant_menu under the wuxia_block namespace.
 * IMenuTypeExtension.create takes the MerchantMenu constructor that reads a buffer, so the client
 * gets the merchant type from the open-menu data. MENUS must be added to the mod event bus before
 * MERCHANT_MENU.get() resolves.
 */
package com.example.wuxia_block.shop.gui;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MerchantMenuType {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(
                    BuiltInRegistries.MENU,
                    "wuxia_block"
            );

    public static final DeferredHolder<
            MenuType<?>,
            MenuType<MerchantMenu>
            > MERCHANT_MENU =
            MENUS.register(
                    "merchant_menu",
                    () -> IMenuTypeExtension.create(
                            MerchantMenu::new
                    )
            );
}
