/*
 * Checks content the mod registers, in a booted dev game: sword and armour stats read from the
 * registry, spawn eggs, beast rendering and animation, the Wukong staff's two forms, and placing
 * decor blocks. level() boots the game and returns the overworld. item() looks up a wuxia_block
 * item by id. playerOnStone() logs a player in above a stone block set at y = 63. Each test uses
 * its own z row near x = 60000, so spawned entities and placed blocks from different tests stay
 * apart.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.block.ModBlocks;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.entity.HyraxEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.WildBoarEntity;
import com.example.wuxia_block.qi.entity.WukongEntity;
import com.example.wuxia_block.qi.item.ModToolTiers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.animatable.GeoEntity;

/** Weapons, armour, eggs, the Wukong staff and decor blocks, in the region x = 60000, z = 0 (y = 64). */
class ItemsAndBlocksTest {

    /**
     * Boots the game on each call, so any test can run first.
     */
    private static ServerLevel level() {
        StandInLauncher.boot("Dev");
        return StandInLauncher.server().overworld();
    }

    /**
     * Looks the item up in the registry under the wuxia_block namespace; callers cast the result
     * to SwordItem or ArmorItem.
     */
    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("wuxia_block", id));
    }

    private static ServerPlayer playerOnStone(String name, int x, int z) {
        ServerPlayer player = StandInLauncher.login(name);
        player.moveTo(x + 0.5, 64, z + 0.5, 0, 0);
        // Flag 3 both updates neighbours and sends the change to clients, so the stone is there
        // for item use against its top face.
        level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return player;
    }

    /**
     * Reads the name of the first stage of the current animation on the first controller;
     * iterator().next() throws if the entity has no controllers.
     */
    private static String animation(Entity entity) {
        return ((GeoEntity) entity).getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers()
                .values().iterator().next().getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void eggsSpawnHyraxAndBoarAndAllThreeBeastsAreDrawnAnimated() {
        ServerLevel level = level();
        ServerPlayer player = playerOnStone("ItemsEggs", 60000, 0);
        // Standard output is captured so the "[SPAWN]" lines can be searched, and it is restored
        // in the finally block even if an assertion fails.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wuxia_block.HYRAX_SPAWN_EGG.get()));
            StandInLauncher.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(60000, 63, 0), Direction.UP);
            // Outside creative mode the egg is used up.
            assertTrue(player.getMainHandItem().isEmpty());
            // instabuild is the creative-mode flag; with it set, the egg stays in the hand.
            player.getAbilities().instabuild = true;
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wuxia_block.WILDBOAR_SPAWN_EGG.get()));
            StandInLauncher.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(60000, 63, 0), Direction.UP);
            assertEquals(1, player.getMainHandItem().getCount(), "creative keeps the egg");
            player.getAbilities().instabuild = false;
            WukongEntity wukong = ModEntities.WUKONG.get().create(level);
            wukong.moveTo(60001.5, 64, 0.5, 0, 0);
            level.addFreshEntity(wukong);
        } finally {
            System.setOut(console);
        }
        // Clicking the top of the stone at y = 63 spawns the beast at y = 64.
        assertTrue(log.toString().contains("[SPAWN] entity.wuxia_block.hyrax -> BlockPos{x=60000, y=64, z=0}"), log::toString);
        assertTrue(log.toString().contains("[SPAWN] entity.wuxia_block.wild_boar -> BlockPos{x=60000, y=64, z=0}"));
        assertFalse(log.toString().contains("wukong"), "only hyrax, boar and tiger are logged");

        AABB spot = new AABB(new BlockPos(60000, 64, 0)).inflate(2);
        HyraxEntity hyrax = level.getEntitiesOfClass(HyraxEntity.class, spot).get(0);
        WildBoarEntity boar = level.getEntitiesOfClass(WildBoarEntity.class, spot).get(0);
        WukongEntity wukong = level.getEntitiesOfClass(WukongEntity.class, spot).get(0);
        wukong.setTarget(player);
        wukong.doHurtTarget(player);
        // One Wukong hit takes 12 of the player's 20 health.
        assertEquals(20 - 12, player.getHealth(), 1e-6);
        // Giving the boar motion makes its controller play the walk animation, while the still
        // hyrax plays idle.
        boar.setDeltaMovement(0.2, 0, 0);

        // A single frame must include each beast's own texture.
        List<String> textures = StandInLauncher.renderFrame().renderTypes().stream().map(Object::toString).toList();
        for (String name : List.of("hyrax", "wild_boar", "wukong")) {
            assertTrue(textures.stream().anyMatch(t -> t.contains("wuxia_block:textures/entity/" + name + ".png")), name);
        }
        assertEquals("animation.hyrax.idle", animation(hyrax));
        assertEquals("animation.wild_boar.walk", animation(boar));
        assertEquals("animation.wukong.attack", animation(wukong));
        hyrax.discard();
        boar.discard();
        wukong.discard();
    }

    @Test
    void swordsHaveTheirTierDamageAndSpeedAndSwordSkillsOnlyTakeASword() {
        ServerLevel level = level();
        // Each entry is id, tier, attack damage and attack speed, separated by spaces.
        String expected = "bamboo_sword STONE 4.0 -2.2, hand_sword DEMONIC 15.0 -2.0, jian_sword STONE 4.0 -2.2, "
                + "jian_sword_true NETHERITE 12.0 -3.0, spear DIAMOND 10.0 -3.0, kusarigama STONE 4.0 -1.2, "
                + "iron_fist STONE 4.0 -1.0, bagh_nakh STONE 4.0 -1.5, jian_blade DIAMOND 8.0 -1.6, "
                + "black_dragon DIAMOND 9.0 -1.5, wukong_staff DIAMOND 20.0 -2.8, wukong_staff_extended DIAMOND 20.0 -2.8";
        // The same string is rebuilt from the registered items, so any difference shows up in one
        // comparison.
        String actual = List.of(expected.split(", ")).stream().map(entry -> entry.split(" ")[0]).map(id -> {
            SwordItem sword = (SwordItem) item(id);
            // DEMONIC is the mod's own tier; every other tier is a vanilla Tiers constant and is
            // printed by name.
            String tier = sword.getTier() == ModToolTiers.DEMONIC ? "DEMONIC" : ((Tiers) sword.getTier()).name();
            // Speed is cast to float so values such as -2.2 print without the trailing digits a
            // double can carry.
            return id + " " + tier + " " + sword.getAttributeModifiers().amount(Attributes.ATTACK_DAMAGE) + " "
                    + (float) sword.getAttributeModifiers().amount(Attributes.ATTACK_SPEED);
        }).collect(Collectors.joining(", "));
        assertEquals(expected, actual);
        // hand_sword has a durability of 2500.
        assertEquals(2500, new ItemStack(wuxia_block.hand_sword.get()).getMaxDamage());

        ServerPlayer player = playerOnStone("ItemsSwords", 60000, 20);
        StandInLauncher.runCommand(player, "/murim ItemsSwords qimax 500");
        QiData data = QiStorage.get(player);
        data.unlockSkill("sword_slash");
        data.unlockSkill("sword_heavy");
        data.setSkillInSlot(0, "sword_slash");
        // Two sword skills are put in slots 0 and 1, so Z and X each try one.
        data.setSkillInSlot(1, "sword_heavy");
        WildBoarEntity boar = ModEntities.WILD_BOAR.get().create(level);
        boar.moveTo(60000.5, 64, 22.5, 0, 0);
        level.addFreshEntity(boar);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wuxia_block.guqin.get()));
        StandInLauncher.pressKey(GLFW.GLFW_KEY_Z);
        // The guqin is not a sword, so Z deals no damage and the boar keeps its 16 health.
        assertEquals(16, boar.getHealth(), 1e-6, "no sword, no slash");
        // Switching to hotbar slot 1 gives an empty main hand for the sword, leaving the guqin in
        // slot 0.
        player.getInventory().selected = 1;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wuxia_block.hand_sword.get()));
        StandInLauncher.pressKey(GLFW.GLFW_KEY_X);
        // sword_heavy, fired with X, deals 10 damage.
        assertEquals(16 - 10, boar.getHealth(), 1e-6);
        boar.discard();
    }

    @Test
    void armourPiecesSitInTheirSlotsWithTheirMaterialsDefence() {
        level();
        // Each entry is id, equipment slot, defence and the asset name of the material's first
        // texture layer.
        String expected = "monkey_crown HEAD 3 monkey_crown, ronin_hat HEAD 2 ronin, ronin_chestplate CHEST 6 ronin, "
                + "ronin_leggings LEGS 5 ronin, ronin_boots FEET 2 ronin, gi_chestplate CHEST 5 gi, gi_leggings LEGS 4 gi, "
                + "gi_boots FEET 1 gi, bandit_mask HEAD 1 bandit, bandit_chestplate CHEST 3 bandit, "
                + "bandit_leggings LEGS 2 bandit, bandit_boots FEET 1 bandit";
        String actual = List.of(expected.split(", ")).stream().map(entry -> entry.split(" ")[0]).map(id -> {
            ArmorItem armour = (ArmorItem) item(id);
            return id + " " + armour.getEquipmentSlot() + " " + armour.getDefense() + " "
                    + armour.getMaterial().value().layers().get(0).assetName().getPath();
        }).collect(Collectors.joining(", "));
        assertEquals(expected, actual);
        // The crown uses the very material instance that is registered.
        assertSame(wuxia_block.MONKEY_CROWN_MATERIAL.get(), ((ArmorItem) wuxia_block.MONKEY_CROWN.get()).getMaterial().value());
    }

    @Test
    void wukongStaffExtendsTurnsBackAndShrinksOnceNotInTheMainHand() {
        level();
        ServerPlayer player = playerOnStone("ItemsStaff", 60000, 40);
        Item staff = wuxia_block.WUKONG_STAFF.get();
        Item extended = wuxia_block.WUKONG_STAFF_EXTENDED.get();
        ItemStack worn = new ItemStack(staff);
        worn.setDamageValue(100); // each form keeps the staff's wear
        player.setItemInHand(InteractionHand.MAIN_HAND, worn);

        StandInLauncher.useItem(player, InteractionHand.MAIN_HAND);
        StandInLauncher.tick(1);
        // After a tick, the extended staff stays extended while it is in the main hand.
        assertTrue(player.getMainHandItem().is(extended), "held in the main hand it stays extended");
        assertEquals(100, player.getMainHandItem().getDamageValue());
        StandInLauncher.useItem(player, InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().is(staff));
        assertEquals(100, player.getMainHandItem().getDamageValue());

        // The staff is extended again, then slot 1 is selected so it leaves the main hand.
        StandInLauncher.useItem(player, InteractionHand.MAIN_HAND);
        player.getInventory().selected = 1;
        ItemStack offhand = new ItemStack(extended);
        offhand.setDamageValue(7);
        player.setItemInHand(InteractionHand.OFF_HAND, offhand);
        // One tick turns both extended staves back: the one in hotbar slot 0 and the one in the
        // off hand, each keeping its own damage value (100 and 7).
        StandInLauncher.tick(1);
        assertTrue(player.getInventory().items.get(0).is(staff), "put away in the hotbar");
        assertEquals(100, player.getInventory().items.get(0).getDamageValue());
        assertTrue(player.getOffhandItem().is(staff), "moved to the off hand");
        assertEquals(7, player.getOffhandItem().getDamageValue());
    }

    @Test
    void instrumentsAndDecorBlocksAreInTheTabAndPlacedByTheirItems() {
        ServerLevel level = level();
        // The items the creative tab shows, looked up by its id.
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("wuxia_block",
                "wuxia_tab")).getDisplayItems();
        for (Supplier<Item> listed : List.<Supplier<Item>>of(wuxia_block.guqin, wuxia_block.pipa,
                ModBlocks.JAPANESE_LANTERN_ITEM, ModBlocks.SHOJI_WALL_ITEM, ModBlocks.SHOJI_DOOR_ITEM)) {
            assertTrue(tab.stream().anyMatch(stack -> stack.is(listed.get())), listed.get().toString());
        }

        ServerPlayer player = playerOnStone("ItemsBlocks", 60000, 60);
        List<Supplier<Block>> blocks = List.of(ModBlocks.JAPANESE_LANTERN, ModBlocks.SHOJI_WALL, ModBlocks.SHOJI_DOOR,
                ModBlocks.MONKEY_STATUE, ModBlocks.MONKEY_STATUE_2, ModBlocks.MONKEY_STATUE_3, ModBlocks.WUKONG_STATUE);
        // Each block gets its own stone in a row from x = 60002 to 60008, and its item shares the
        // block's registry path.
        for (int i = 0; i < blocks.size(); i++) {
            Block block = blocks.get(i).get();
            BlockPos ground = new BlockPos(60002 + i, 63, 60);
            level.setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(BuiltInRegistries.BLOCK.getKey(block).getPath()), 2));
            StandInLauncher.useItemOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
            // The block is placed above the clicked top face.
            assertSame(block, level.getBlockState(ground.above()).getBlock());
            // The stack of 2 drops to 1, so placing uses one item.
            assertEquals(1, player.getMainHandItem().getCount());
        }
        assertTrue(ModBlocks.SHOJI_DOOR.get() instanceof DoorBlock);
    }
}
