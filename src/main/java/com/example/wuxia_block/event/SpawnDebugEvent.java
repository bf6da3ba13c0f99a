/*
 * Prints to standard output the type and block position of each hyrax, wild boar or tiger entity
 * that joins a server level.
 */
package com.example.wuxia_block.event;

import com.example.wuxia_block.qi.entity.ModEntities;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber
public class SpawnDebugEvent {
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        // Client levels are skipped, so each join is printed once, by the server.
        if (event.getLevel().isClientSide()) return;

        // Log spawn positions of these entities only
        if (event.getEntity().getType() == ModEntities.HYRAX.get()
         || event.getEntity().getType() == ModEntities.WILD_BOAR.get()
         || event.getEntity().getType() == ModEntities.TIGER.get()) {
            System.out.println("[SPAWN] " + event.getEntity().getType() + " -> " + event.getEntity().blockPosition());
        }
    }
}
