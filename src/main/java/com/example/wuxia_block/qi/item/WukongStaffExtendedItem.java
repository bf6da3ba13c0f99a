package com.example.wuxia_block.qi.item;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class WukongStaffExtendedItem extends SwordItem {

    public WukongStaffExtendedItem(Properties properties) {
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

        if (!level.isClientSide()) {
            // back to the normal staff
            ItemStack newStack = new ItemStack(wuxia_block.WUKONG_STAFF.get());
            player.setItemInHand(hand, newStack);
        }

        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
