/*
 * Boots the mod in a test launcher and checks that loading registers its items, its entity types
 * with their attributes and renderers, its creative tabs, network payloads and key mappings. It
 * also checks that the dedicated-server subscribers start without error and that the murim qimax
 * command sets and fills a player's Qi. Each test boots on its own before acting.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.qi.QiStorage;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class BootTest {

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", path);
    }

    @Test
    void loadingRegistersTheModsContentAndListeners() {
        // Whatever boot returns must expose a config screen factory as a custom extension.
        assertTrue(StandInLauncher.boot("Dev").getCustomExtension(IConfigScreenFactory.class).isPresent());

        for (String item : List.of("pill_1_year", "skill_book_sound_dragon", "hand_sword", "monkey_crown", "yin_coin",
                "merchant_spawn_egg", "qi_herb", "wukong_statue")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(id(item)), item);
        }
        for (String entity : List.of("bandit", "poison_clan_boss", "merchant", "monkey_god", "poison_projectile", "hyrax")) {
            assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id(entity)), entity);
        }
        // Every entity type in the mod's namespace is created in the overworld, so a type added
        // without attributes or without a renderer fails here.
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(key -> key.getNamespace().equals("wuxia_block"))
                .map(key -> BuiltInRegistries.ENTITY_TYPE.get(key).create(StandInLauncher.server().overworld()))
                .forEach(entity -> {
                    // Non-living entities pass, while living ones need a default attribute
                    // supplier.
                    assertTrue(!(entity instanceof LivingEntity) || DefaultAttributes.hasSupplier(entity.getType()));
                    assertNotNull(Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity), entity::toString);
                });

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("wuxia_tab"));
        assertEquals("Wuxia Block", tab.getDisplayName().getString());
        // These are exact item counts, so adding or removing an entry in wuxia_tab or
        // wuxia_zegg_tab changes the numbers.
        assertEquals(63, tab.getDisplayItems().size());
        assertEquals(16, BuiltInRegistries.CREATIVE_MODE_TAB.get(id("wuxia_zegg_tab")).getDisplayItems().size());

        // The number of registered payloads is pinned as well, so each new payload type means
        // updating it.
        assertEquals(9, PayloadRegistrar.PAYLOADS.size());
        // The whole key list is compared, so these must be the only keys and must be in this
        // order.
        assertEquals(List.of("key.wuxia_block.meditate", "key.wuxia_block.menu", "key.wuxia_block.dash",
                        "key.wuxia_block.breakthrough", "key.wuxia_block.skill1", "key.wuxia_block.skill2",
                        "key.wuxia_block.skill3", "key.wuxia_block.skill4"),
                Minecraft.getInstance().keyMappings.stream().map(KeyMapping::getName).toList());
    }

    @Test
    void aDedicatedServerRegistersOnlyItsSideSubscribers() {
        StandInLauncher.boot("Dev");
        // Only server-side subscriber registration runs here, and passing means none of them
        // throws.
        assertDoesNotThrow(StandInLauncher::startDedicatedServerSubscribers);
    }

    @Test
    void murimQimaxCommandSetsAndFillsMaxQi() {
        StandInLauncher.boot("Dev");
        ServerPlayer player = StandInLauncher.login("BootQimax");
        // Logging in must already have sent the mod's greeting line to this player.
        assertTrue(player.chatLog.contains("🔥 Mod cargado"));

        StandInLauncher.runCommand(player, "/murim BootQimax qimax 500");

        // The command sets the maximum and fills current Qi up to it, then confirms in chat both
        // to the player and to the sender.
        assertEquals(500, QiStorage.get(player).getMaxQi());
        assertEquals(500, QiStorage.get(player).getQi());
        assertTrue(player.chatLog.contains("§aTu Max Qi ahora es §e500"));
        assertTrue(player.chatLog.contains("§aMax Qi cambiado correctamente"));
    }
}
