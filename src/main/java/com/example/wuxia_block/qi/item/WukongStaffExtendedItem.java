/*
 * The extended staff: using it in either hand turns it back into the plain staff in that same
 * hand, and the swap happens on the server only.
 */
package com.example.wuxia_block.qi.item;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WukongStaffExtendedItem extends WukongStaffItem {

    public WukongStaffExtendedItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        if (!level.isClientSide()) {
            // back to the normal staff
            player.setItemInHand(hand, player.getItemInHand(hand).transmuteCopy(wuxia_block.WUKONG_STAFF.get()));
        }

        // On the server this reads the plain staff that was just set; sidedSuccess answers SUCCESS
        // on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
