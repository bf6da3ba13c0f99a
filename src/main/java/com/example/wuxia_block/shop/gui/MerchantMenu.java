/*
 * Slotless container menu that only remembers which merchant type is open and maps it to that
 * type's ShopCategory. The server builds it from a MerchantType. The client rebuilds it from the
 * type ordinal read off the opening buffer. Both the screen and the purchase handler read
 * getMerchantType.
 */
package com.example.wuxia_block.shop.gui;

import com.example.wuxia_block.shop.MerchantType;
import com.example.wuxia_block.shop.trade.ShopCategory;
import com.example.wuxia_block.shop.trade.ShopRegistry;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class MerchantMenu extends AbstractContainerMenu {

    private final MerchantType merchantType;

    public MerchantMenu(
            int id,
            Inventory inventory,
            MerchantType type
    ) {
        super(
                MerchantMenuType.MERCHANT_MENU.get(),
                id
        );

        this.merchantType = type;
    }

    public MerchantMenu(
            int id,
            Inventory inventory,
            RegistryFriendlyByteBuf buffer
    ) {
        // The side that opens the menu must write the ordinal as an int. Its position in
        // MerchantType.values() picks the type.
        this(
                id,
                inventory,
                MerchantType.values()[
                        buffer.readInt()
                        ]
        );
    }

    private void addPlayerInventory(
            Inventory inventory
    ) {

    }

    public ShopCategory getCategory() {

        return switch (merchantType) {

            case GENERAL -> ShopRegistry.GENERAL;

            case FOOD -> ShopRegistry.FOOD;

            case POISON -> ShopRegistry.POISON;

            case FIST -> ShopRegistry.FIST;

            case SOUND -> ShopRegistry.SOUND;

            case DEMONIC -> ShopRegistry.DEMONIC;

            case ALCHEMY -> ShopRegistry.ALCHEMY;

            // Matches no current constant; any unmatched type falls back to GENERAL.
            default -> ShopRegistry.GENERAL;
        };
    }

    @Override
    public ItemStack quickMoveStack(
            Player player,
            int index
    ) {
        // There are no slots, so shift-click moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open whatever the player's distance or state.
        return true;
    }

    public MerchantType getMerchantType() {
        return merchantType;
    }
}
