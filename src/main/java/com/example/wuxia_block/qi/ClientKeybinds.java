/*
 * Registers eight client key mappings (meditate, menu, dash, breakthrough and four skill slots)
 * with default keys. On each key event it turns pending presses into packets for the server, a
 * local screen or local chat feedback. registerKey must run before onKey, because onKey reads the
 * static fields that only registerKey fills. Every binding is checked on its own, so several
 * actions can fire from one event.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.client.CultivationScreen;
import com.example.wuxia_block.qi.network.BreakthroughPacket;
import com.example.wuxia_block.qi.network.QiDashPacket;
import com.example.wuxia_block.qi.network.QiMeditationPacket;
import com.example.wuxia_block.qi.network.UseSkillPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "wuxia_block", value = Dist.CLIENT)
public class ClientKeybinds {

    /**
     * These stay null until registerKey runs. When a player rebinds a key, the key changes but
     * these objects stay the same.
     */
    public static KeyMapping MEDITATE_KEY;
    public static KeyMapping MENU_KEY;
    public static KeyMapping DASH_KEY;
    public static KeyMapping BREAKTHROUGH_KEY;

    /**
     * Skill slots 1 to 4 send skill indices 0 to 3 in onKey.
     */
    public static KeyMapping SLOT_1;
    public static KeyMapping SLOT_2;
    public static KeyMapping SLOT_3;
    public static KeyMapping SLOT_4;

    @SubscribeEvent
    public static void registerKey(RegisterKeyMappingsEvent event) {

        // Each mapping takes a translation key, a default GLFW key (M here) and the shared
        // category key that the controls screen shows.
        MEDITATE_KEY = new KeyMapping(
                "key.wuxia_block.meditate",
                GLFW.GLFW_KEY_M,
                "key.categories.wuxia_block"
        );
        event.register(MEDITATE_KEY);

        MENU_KEY = new KeyMapping(
                "key.wuxia_block.menu",
                GLFW.GLFW_KEY_K,
                "key.categories.wuxia_block"
        );
        event.register(MENU_KEY);

        DASH_KEY = new KeyMapping(
                "key.wuxia_block.dash",
                GLFW.GLFW_KEY_R,
                "key.categories.wuxia_block"
        );
        event.register(DASH_KEY);

        BREAKTHROUGH_KEY = new KeyMapping(
                "key.wuxia_block.breakthrough",
                GLFW.GLFW_KEY_N,
                "key.categories.wuxia_block"
        );
        event.register(BREAKTHROUGH_KEY);

        SLOT_1 = new KeyMapping(
                "key.wuxia_block.skill1",
                GLFW.GLFW_KEY_Z,
                "key.categories.wuxia_block"
        );

        SLOT_2 = new KeyMapping(
                "key.wuxia_block.skill2",
                GLFW.GLFW_KEY_X,
                "key.categories.wuxia_block"
        );

        SLOT_3 = new KeyMapping(
                "key.wuxia_block.skill3",
                GLFW.GLFW_KEY_C,
                "key.categories.wuxia_block"
        );

        SLOT_4 = new KeyMapping(
                "key.wuxia_block.skill4",
                GLFW.GLFW_KEY_V,
                "key.categories.wuxia_block"
        );

        // Register
        event.register(SLOT_1);
        event.register(SLOT_2);
        event.register(SLOT_3);
        event.register(SLOT_4);
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {

        Minecraft mc = Minecraft.getInstance();
        // No local player means no world has been joined, so nothing is sent or shown.
        if (mc.player == null) return;

        // consumeClick returns true once for each queued press and uses that press up, so a press
        // is handled only once even though this method runs on every key event.
        if (MEDITATE_KEY.consumeClick()) {
            PacketDistributor.sendToServer(new QiMeditationPacket(10));
            // This chat line appears only on this client and confirms the key press, not the
            // server's result.
            mc.player.sendSystemMessage(Component.literal("🧘 Meditación"));
        }

        if (MENU_KEY.consumeClick()) {
            // Opens the cultivation screen locally without contacting the server.
            mc.setScreen(new CultivationScreen());
        }

        if (DASH_KEY.consumeClick()) {
            PacketDistributor.sendToServer(new QiDashPacket(1));
            mc.player.sendSystemMessage(Component.literal("⚡ Dash"));
        }

        if (BREAKTHROUGH_KEY.consumeClick()) {
            PacketDistributor.sendToServer(new BreakthroughPacket());
            mc.player.sendSystemMessage(Component.literal("⚡ Intentando breakthrough..."));
        }

        // Slot indices start at zero: Z sends 0 and V sends 3.
        if (SLOT_1.consumeClick()) {
            PacketDistributor.sendToServer(new UseSkillPacket(0));
        }

        if (SLOT_2.consumeClick()) {
            PacketDistributor.sendToServer(new UseSkillPacket(1));
        }

        if (SLOT_3.consumeClick()) {
            PacketDistributor.sendToServer(new UseSkillPacket(2));
        }

        if (SLOT_4.consumeClick()) {
            PacketDistributor.sendToServer(new UseSkillPacket(3));
        }
    }
}
