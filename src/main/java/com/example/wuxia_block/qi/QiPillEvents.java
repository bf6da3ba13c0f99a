/*
 * Applies a pill use. On the server only, it adds the given amount to the player's raw qi. On both
 * sides, it removes one item from the hand used and reports success.
 */
package com.example.wuxia_block.qi;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class QiPillEvents {
    public static InteractionResultHolder<ItemStack> usePill(Level level, Player player, InteractionHand hand, int rawGain) {
        if (!level.isClientSide) {
            QiData data = QiStorage.get(player.getUUID());
            data.addRawQi(rawGain);
        }
        player.getItemInHand(hand).shrink(1);
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }


}
