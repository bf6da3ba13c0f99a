/*
 * Sword-type staff built on the diamond tier that, when used on the server, swaps itself in the
 * player's hand for the extended staff item registered in wuxia_block.
 */
package com.example.wuxia_block.qi.item;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class WukongStaffItem extends SwordItem {

    public WukongStaffItem(Properties properties) {
        // createAttributes adds the tier's damage bonus to the 17 given here and applies -2.8 as
        // an attack-speed modifier on top of the player's base attack speed.
        super(
                Tiers.DIAMOND,
                properties.attributes(
                        SwordItem.createAttributes(
                                Tiers.DIAMOND,
                                17,  // daño base
                                -2.8f
                        )
                )
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        // The swap happens only on the server; the client keeps the old stack until the server's
        // inventory change reaches it.
        if (!level.isClientSide()) {

            // Cambiamos el item que tiene el jugador
            ItemStack newStack = player.getItemInHand(hand).transmuteCopy(wuxia_block.WUKONG_STAFF_EXTENDED.get());

            // reemplazamos el item en la mano
            player.setItemInHand(hand, newStack);
        }

        // The hand is read again after the swap, so the server returns the new extended stack
        // while the client returns the unchanged one.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
    
}
