/*
 * Item whose right-click use is handed to QiPillEvents.usePill along with a fixed qi amount chosen
 * when the item is constructed.
 */
package com.example.wuxia_block.qi;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PillItem extends Item {

    /**
     * Set once per constructed item, so each pill kind registered with its own value carries its
     * own amount.
     */
    private final int rawQi;

    public PillItem(Item.Properties properties, int rawQi) {
        super(properties);
        this.rawQi = rawQi;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Whatever result usePill builds is returned unchanged, so it decides how the use
        // resolves.
        return QiPillEvents.usePill(level, player, hand, rawQi);
    }
}
