/*
 * When a server player logs in with an empty clan, gives them one of four clans at random and
 * announces it in a coloured chat message. A clan that is already stored is kept.
 */
package com.example.wuxia_block.qi;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ClanEvents {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        QiData data = QiStorage.get(player.getUUID());

        if (!data.getClan().isEmpty()) return;

        String[] clans = {"sound", "poison", "demonic", "fist"};
        // nextInt(4) yields 0 to 3, one index for each clan.
        String clan = clans[player.getRandom().nextInt(clans.length)];

        data.setClan(clan);

        player.sendSystemMessage(
                Component.literal("§6You awakened in the §e" + clan + " §6Clan")
        );
    }
}
