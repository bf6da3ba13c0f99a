/*
 * Holds an empty RegisterRenderers handler that, as shown, registers nothing.
 */
package com.example.wuxia_block.qi.client;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ClientSetup {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
    }
}
