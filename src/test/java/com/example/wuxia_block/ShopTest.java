/*
 * Drives the merchant shop end to end. Each test boots the game through StandInLauncher, logs a
 * player in and spawns a merchant from its egg beside them, gives the player yin bundles or coins,
 * and opens the shop by interacting with the merchant. The tests then read the text the shop
 * screen draws and click entry buttons whose labels match the text built by line. Finally they
 * compare the purse of bundles, strings and coins in the inventory with the expected result. Each
 * test uses its own player name and z offset so merchants spawned on the shared server do not
 * overlap.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.shop.MerchantType;
import com.example.wuxia_block.shop.entity.MerchantEntity;
import com.example.wuxia_block.shop.gui.MerchantButton;
import com.example.wuxia_block.shop.gui.MerchantMenu;
import com.example.wuxia_block.shop.gui.MerchantScreen;
import com.example.wuxia_block.shop.network.BuyShopPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The merchant's shop. Region x = 50000, z = 0. */
class ShopTest {

    /** Logs the player in with the given yin bundles and coins, spawns a merchant from its egg and right-clicks it. */
    private static ServerPlayer openShop(String name, int z, MerchantType savedType, int bundles, int coins) {
        StandInLauncher.boot("Dev");
        ServerPlayer player = StandInLauncher.login(name);
        StandInLauncher.tick(1);
        // The egg is used on the top face of this block, so the merchant appears in the block
        // above it at y 64, which is the box searched below.
        BlockPos ground = new BlockPos(50000, 63, z);
        // Yaw 0 faces +z, so the player stands 2.5 blocks short of the merchant's block, looking
        // at it.
        player.moveTo(50000.5, 64, z - 2.5, 0, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wuxia_block.MERCHANT_SPAWN_EGG.get()));
        StandInLauncher.useItemOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
        // get(0) throws if the egg spawned nothing in that block, failing the test before any shop
        // check.
        MerchantEntity merchant = player.level().getEntitiesOfClass(MerchantEntity.class, new AABB(ground.above())).get(0);
        // A non-null type is written into save data and read back, giving the merchant that type
        // as if loaded from disk; null keeps the egg's type, which the first test shows is
        // GENERAL.
        if (savedType != null) {
            CompoundTag tag = new CompoundTag();
            tag.putString("MerchantType", savedType.name());
            merchant.readAdditionalSaveData(tag);
        }
        // Zero counts are skipped, so the purse starts with exactly the bundles and coins passed
        // in.
        if (bundles > 0) player.addItem(new ItemStack(wuxia_block.YIN_BUNDLE.get(), bundles));
        if (coins > 0) player.addItem(new ItemStack(wuxia_block.YIN_COIN.get(), coins));
        // Interacting opens the menu on the server and the screen on the client, which the tests
        // then inspect.
        StandInLauncher.interact(player, merchant, InteractionHand.MAIN_HAND);
        return player;
    }

    private static List<String> drawnTexts() {
        // Each call renders a new frame and keeps only the text draws, in draw order.
        GuiGraphics gui = StandInLauncher.renderFrame().gui();
        return gui.drawn.stream().filter(d -> d.kind().equals("text")).map(GuiGraphics.Drawn::text).toList();
    }

    /**
     * Builds the label a shop entry shows; for example, line(4, bread, 5) gives "4x Bread - 5
     * yin", and clickEntry finds buttons by this same string.
     */
    private static String line(int count, Item item, int price) {
        return count + "x " + item.getDescription().getString() + " - " + price + " yin";
    }

    /** Clicks the screen's button for the entry drawn with this text, at the button's position. */
    private static void clickEntry(String text) {
        // orElseThrow fails the test when no button carries the label.
        MerchantButton button = Minecraft.getInstance().screen.children().stream()
                .filter(w -> w instanceof MerchantButton && w.getMessage().getString().equals(text))
                .map(MerchantButton.class::cast).findFirst().orElseThrow();
        // Clicking 2 pixels in from the top-left corner lands inside the button, and click must
        // report that something took the click.
        assertTrue(StandInLauncher.click(button.getX() + 2, button.getY() + 2));
    }

    private static int count(ServerPlayer player, Item item) {
        // Sums over the main inventory list only, across every stack of the item.
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private static List<Integer> purse(ServerPlayer player) {
        // The order is bundles, strings, coins, matching the List.of expectations in the tests.
        return List.of(count(player, wuxia_block.YIN_BUNDLE.get()), count(player, wuxia_block.YIN_STRING.get()),
                count(player, wuxia_block.YIN_COIN.get()));
    }

    @Test
    void rightClickingAMerchantFromItsEggOpensItsShopListingTheGeneralGoods() {
        ServerPlayer player = openShop("ShopOpen", 0, null, 0, 0);

        assertTrue(player.getMainHandItem().isEmpty(), "the egg is used up");
        assertEquals(MerchantType.GENERAL, ((MerchantMenu) player.containerMenu).getMerchantType());
        assertInstanceOf(MerchantScreen.class, Minecraft.getInstance().screen);
        List<String> texts = drawnTexts();
        List<String> goods = List.of(line(4, Items.BREAD, 5), line(2, Items.COOKED_BEEF, 8),
                line(1, wuxia_block.PILL_1_YEAR.get(), 30), line(1, wuxia_block.BAMBOO_SWORD.get(), 50));
        // Filtering the drawn texts by the expected lines keeps their draw order, so this checks
        // that all four appear in this order while ignoring any other text.
        assertEquals(goods, texts.stream().filter(goods::contains).toList());
        assertTrue(texts.contains("Merchant"));
    }

    @Test
    void buyingFromOneBundleGivesTheGoodsAndTheChange() {
        ServerPlayer player = openShop("ShopBuy", 10, null, 1, 0);

        clickEntry(line(1, wuxia_block.PILL_1_YEAR.get(), 30));

        assertEquals(1, count(player, wuxia_block.PILL_1_YEAR.get()));
        assertEquals(List.of(0, 5, 6), purse(player), "81 - 30 = 51 = 5 strings and 6 coins");
    }

    @Test
    void buyingWithAFullInventoryDropsTheGoodsAndTheChangeAtThePlayer() {
        ServerPlayer player = openShop("ShopFull", 60, null, 1, 0);
        // Every empty slot gets a full beef stack, so after paying, the only slot free to take
        // anything is the one the bundle leaves.
        player.getInventory().items.replaceAll(s -> s.isEmpty() ? new ItemStack(Items.COOKED_BEEF, 64) : s);

        clickEntry(line(1, wuxia_block.PILL_1_YEAR.get(), 30));

        assertEquals(List.of(0, 5, 0), purse(player), "the strings take the bundle's slot");
        // Item entities within one block of the player's box are the drops; they are compared as
        // count-and-name strings in the order the query returns them.
        List<String> dropped = player.level().getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1))
                .stream().map(e -> e.getItem().getCount() + "x " + e.getItem().getItem().getDescription().getString())
                .toList();
        assertEquals(List.of("6x " + wuxia_block.YIN_COIN.get().getDescription().getString(),
                "1x " + wuxia_block.PILL_1_YEAR.get().getDescription().getString()), dropped);
    }

    @Test
    void tooFewCoinsBuyNothing() {
        // Four coins are one short of the bread's price of 5, so the click must leave the purse
        // untouched.
        ServerPlayer player = openShop("ShopPoor", 20, null, 0, 4);

        clickEntry(line(4, Items.BREAD, 5));

        assertEquals(0, count(player, Items.BREAD));
        assertEquals(List.of(0, 0, 4), purse(player));
    }

    @Test
    void aMerchantOfAnotherTypeShowsAndSellsItsOwnGoods() {
        // Nine coins pay the FOOD merchant's 8 for eight bread, leaving the single coin checked
        // below.
        ServerPlayer player = openShop("ShopFood", 30, MerchantType.FOOD, 0, 9);

        assertEquals(MerchantType.FOOD, ((MerchantMenu) ((MerchantScreen) Minecraft.getInstance().screen).getMenu())
                .getMerchantType(), "the client menu is built from the extra data");
        assertTrue(drawnTexts().contains(line(8, Items.BREAD, 8)));
        assertTrue(drawnTexts().stream().noneMatch(t -> t.contains(Items.COOKED_BEEF.getDescription().getString())));

        clickEntry(line(8, Items.BREAD, 8));

        assertEquals(8, count(player, Items.BREAD));
        assertEquals(List.of(0, 0, 1), purse(player));
    }

    @Test
    void packetsForAnotherMerchantTypeOrAnUnknownEntryChangeNothing() {
        ServerPlayer player = openShop("ShopForged", 40, null, 1, 0);

        // The packets name FOOD for a GENERAL merchant, then entry index 9, then type ordinals
        // below zero and one past the last; after all four the purse must still hold its one
        // bundle.
        for (BuyShopPacket packet : List.of(new BuyShopPacket(MerchantType.FOOD.ordinal(), 0),
                new BuyShopPacket(MerchantType.GENERAL.ordinal(), 9), new BuyShopPacket(-1, 0),
                new BuyShopPacket(MerchantType.values().length, 0))) {
            PacketDistributor.sendToServer(packet);
        }

        assertEquals(0, count(player, Items.BREAD));
        assertEquals(List.of(1, 0, 0), purse(player));
    }

    @Test
    void theMerchantIsDrawnByItsRenderer() {
        RenderType merchant = RenderType.entityCutoutNoCull(
                ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/entity/merchant.png"));
        StandInLauncher.boot("Dev");
        StandInLauncher.login("ShopRenderLook");
        // The count is taken after a login but before any merchant exists, so once the shop's
        // merchant spawns the count must be exactly one higher.
        long before = StandInLauncher.renderFrame().renderTypes().stream().filter(merchant::equals).count();

        openShop("ShopRender", 50, null, 0, 0);

        assertEquals(before + 1, StandInLauncher.renderFrame().renderTypes().stream().filter(merchant::equals).count());
    }
}
