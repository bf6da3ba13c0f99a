/*
 * Runs after each player tick on the server and swaps any extended staff that is not in the
 * selected hotbar slot for the plain staff. It checks the main inventory list first and then the
 * single offhand slot, so a staff moved away from the main hand reverts within a tick.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.wuxia_block;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class WukongStaffEvents {

    /**
     * This is an instance method, so it fires only once an instance of this class is registered on
     * an event bus.
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side player copies are skipped, so the inventory is rewritten only on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // extended staffs shrink back once they leave the main hand
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            // The selected index is the hotbar slot acting as the main hand, so that slot is left
            // extended.
            if (i != player.getInventory().selected
                    && player.getInventory().items.get(i).is(wuxia_block.WUKONG_STAFF_EXTENDED.get())) {
                player.getInventory().items.set(i, player.getInventory().items.get(i).transmuteCopy(wuxia_block.WUKONG_STAFF.get()));
            }
        }

        if (player.getInventory().offhand.get(0).is(wuxia_block.WUKONG_STAFF_EXTENDED.get())) {
            player.getInventory().offhand.set(0, player.getInventory().offhand.get(0).transmuteCopy(wuxia_block.WUKONG_STAFF.get()));
        }
    }
}
