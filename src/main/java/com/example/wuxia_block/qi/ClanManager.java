/*
 * When a server player logs in and their stored clan is null or empty, assigns one of the same
 * four clan names at random and tells them which one in chat.
 */
package com.example.wuxia_block.qi;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "wuxia_block")
public class ClanManager {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        QiData data = QiStorage.get(player.getUUID());

        // if already has clan, skip
        if (data.getClan() != null && !data.getClan().isEmpty()) return;

        String[] clans = {
                "sound",
                "poison",
                "demonic",
                "fist"
        };

        // Draws an index from 0 to 3 using the player's own random source.
        String randomClan = clans[
                player.getRandom().nextInt(clans.length)
                ];

        data.setClan(randomClan);

        player.sendSystemMessage(
                Component.literal("Has despertado en el Clan " + randomClan)
        );
    }
}
