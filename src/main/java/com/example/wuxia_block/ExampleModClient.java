package com.example.wuxia_block;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Loaded only on the physical client, so client-only classes such as Minecraft and
 * ConfigurationScreen can be referenced here without reaching the dedicated server.
 */
@Mod(value = "wuxia_block", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "wuxia_block", value = Dist.CLIENT)
public class ExampleModClient {
    public ExampleModClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        wuxia_block.LOGGER.info("CLIENT SETUP OK");
        // Minecraft.getInstance() exists only on the client; this call depends on the class being
        // limited to Dist.CLIENT.
        wuxia_block.LOGGER.info("PLAYER >> {}", Minecraft.getInstance().getUser().getName());
    }
}
