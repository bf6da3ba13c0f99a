/*
 * Drives a booted dev game through StandInLauncher to check the Qi cultivation features end to
 * end. Each test logs in one player at x = 10000 on its own z row. It then acts through key
 * presses, item uses, /murim commands or packets. Results are read back from the server's QiData
 * (via QiStorage), the client copy in QiClientData, chat lines, rendered frames and saved NBT.
 * MeditationClientState and the open screen are static client state, so every test that presses M
 * to meditate presses it again to end meditation.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.block.ModBlocks;
import com.example.wuxia_block.qi.CultivationRealm;
import com.example.wuxia_block.qi.QiClientData;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.client.CultivationScreen;
import com.example.wuxia_block.qi.client.MeditationClientState;
import com.example.wuxia_block.qi.entity.BanditEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.network.EquipSkillPacket;
import com.example.wuxia_block.qi.network.PillConsumePacket;
import com.example.wuxia_block.qi.network.QiDashPacket;
import com.example.wuxia_block.qi.network.QiMeditationPacket;
import com.example.wuxia_block.qi.network.SyncSpiritBeastPacket;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CultivationTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Boots the game on every call, so a test does not rely on another having started it first.
     * The yaw of -90 makes the player face +x, which is why the dash tests expect all horizontal
     * motion on x.
     */
    private static ServerPlayer join(String name, int z) {
        StandInLauncher.boot("Dev");
        ServerPlayer p = StandInLauncher.login(name);
        p.moveTo(10000, 64, z, -90, 0); // looks along +x
        return p;
    }

    /**
     * Builds "/murim <player name> <args>", so callers pass only the subcommand, such as "setclan
     * demonic" or "qimax 1000".
     */
    private static void murim(ServerPlayer p, String args) {
        StandInLauncher.runCommand(p, "/murim " + p.getName().getString() + " " + args);
    }

    /**
     * Puts a stack of 2 in the hand before using it, so a count of 1 afterwards means exactly one
     * item was consumed.
     */
    private static void use(ServerPlayer p, Item item) {
        p.setItemInHand(MAIN, new ItemStack(item, 2));
        StandInLauncher.useItem(p, MAIN);
    }

    /**
     * With back = 0 this is the newest chat line and with back = 1 the one before it; back must be
     * smaller than the chat log size.
     */
    private static String last(Player p, int back) { return p.chatLog.get(p.chatLog.size() - 1 - back); }

    /**
     * Renders a new frame on each call, so two calls can see a state change made between them.
     */
    private static List<Drawn> frame() { return StandInLauncher.renderFrame().gui().drawn; }

    private static List<String> texts() {
        return frame().stream().filter(d -> d.kind().equals("text")).map(Drawn::text).toList();
    }

    /**
     * Keeps only text drawn at x = 26, which is where the HUD draws the four skill slot labels: a
     * key letter, or a cooldown in seconds.
     */
    private static List<String> slotLabels(List<Drawn> drawn) {
        return drawn.stream().filter(t -> t.kind().equals("text") && t.x() == 26).map(Drawn::text).toList();
    }

    /**
     * Returns the render types of a fresh frame as one string, which the meditation tests search
     * for texture names such as "demon_eyes" and "steve.png".
     */
    private static String clientPlayerRender() {
        return StandInLauncher.renderFrame().renderTypes().toString();
    }

    @Test
    void pillsAddTheirRawQiAndAreUsedUp() {
        ServerPlayer p = join("CultPill", 0);
        List<Item> pills = List.of(wuxia_block.PILL_1_YEAR.get(), wuxia_block.PILL_5_YEARS.get(),
                wuxia_block.PILL_10_YEARS.get(), wuxia_block.PILL_100_YEARS.get());
        // Running totals: 1000, then +5000 = 6000, then +10000 = 16000, then +100000 = 116000, so
        // each pill adds 1000 raw Qi per year in its name.
        int[] total = {1000, 6000, 16000, 116000};
        for (int i = 0; i < 4; i++) {
            use(p, pills.get(i));
            assertEquals(total[i], QiStorage.get(p).getRawQi());
            // use refills the hand to 2 on every round, so a count of 1 each time shows that one
            // pill was eaten per use.
            assertEquals(1, p.getMainHandItem().getCount());
        }
    }

    @Test
    void meditationKeyRefinesRawQiAndDrawsTheMeditationModel() {
        ServerPlayer p = join("CultMed", 10);
        murim(p, "setclan demonic");
        QiData d = QiStorage.get(p);
        d.setRealm(CultivationRealm.NASCENT_SOUL); // demon eyes: a layer of the normal player model
        // Gives 1000 raw Qi for meditation to refine; with no pill the raw Qi would stay at 0.
        use(p, wuxia_block.PILL_1_YEAR.get());
        assertTrue(clientPlayerRender().contains("demon_eyes"));

        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        assertEquals("Meditación Enabled", last(p, 0));
        assertTrue(MeditationClientState.isMeditating);
        // Pressing M also grants the 10 Qi that the meditation key sends.
        assertEquals(10, d.getQi());
        StandInLauncher.tick(39);
        // After 39 ticks, one batch of 25 raw Qi has been turned into max Qi: raw goes from 1000
        // to 975 and max from 100 to 125.
        assertEquals(List.of(1000 - 25, 100 + 25), List.of(d.getRawQi(), d.getMaxQi()));
        var sent = p.serverLevel().particlesSent;
        // Flames sent so far are recorded so that the check below counts only those sent on tick
        // 40.
        int flames = sent.getOrDefault(ParticleTypes.FLAME, 0);
        StandInLauncher.tick(1); // tick 40: +1 raw, then 25 raw refined
        assertEquals(List.of(1001 - 50, 100 + 50), List.of(d.getRawQi(), d.getMaxQi()));
        // The client copy already matches the server on the same tick, which shows a sync packet
        // goes out with the refining step.
        assertEquals(List.of(951, 150), List.of(QiClientData.getRawQi(), QiClientData.getMaxQi()));
        assertTrue(p.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && p.hasEffect(MobEffects.BLINDNESS));
        assertTrue(sent.get(ParticleTypes.FLAME) - flames >= 26); // NASCENT_SOUL's amount, demonic flames
        String drawn = clientPlayerRender();
        // While meditating, the local player is drawn with the sitting model and the default skin,
        // so the demon-eyes layer disappears.
        assertFalse(drawn.contains("demon_eyes"));
        assertTrue(drawn.contains("steve.png"), drawn);

        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        assertEquals("Meditación Disabled", last(p, 0));
        assertFalse(MeditationClientState.isMeditating);
        StandInLauncher.tick(40);
        // After meditation ends, 40 more ticks leave raw Qi at 951: neither the +1 raw step nor
        // refining happens.
        assertEquals(951, d.getRawQi());
        assertTrue(clientPlayerRender().contains("demon_eyes"));
    }

    @Test
    void meditationDrawsOnlyTheLocalPlayerSitting() {
        ServerPlayer other = join("CultMedOther", 15);
        murim(other, "setclan demonic");
        QiStorage.get(other).setRealm(CultivationRealm.NASCENT_SOUL);
        join("CultMedSelf", 15); // the client is now this player; it sees the other one
        // Adds the other player to the client level so that a second player model is drawn in the
        // frame.
        RemotePlayer seen = new RemotePlayer(Minecraft.getInstance().level, "CultMedOther", other.getUUID());
        Minecraft.getInstance().level.addFreshEntity(seen);
        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        assertTrue(MeditationClientState.isMeditating);
        assertTrue(clientPlayerRender().contains("demon_eyes"), "the other player stands, with its demon eyes");
        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        // Removes the client-side copy so later frames in other tests do not draw it.
        seen.discard();
    }

    @Test
    void meditatingWithAFlowerInTheOffHandMakesAQiHerb() {
        ServerPlayer p = join("CultHerb", 20);
        Item herb = ModBlocks.QI_HERB_ITEM.get();
        p.setItemInHand(MAIN, new ItemStack(wuxia_block.PILL_1_YEAR.get()));
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(herb, 2));
        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        StandInLauncher.tick(199);
        // After 199 ticks nothing has changed; the conversion happens on exactly the 200th tick of
        // meditation.
        assertEquals(2, p.getOffhandItem().getCount());
        StandInLauncher.tick(1);
        StandInLauncher.pressKey(GLFW.GLFW_KEY_M);
        assertEquals(1, p.getOffhandItem().getCount());
        assertEquals(1, p.getMainHandItem().getCount());
        // One off-hand item is used and the new herb goes to inventory slot 1, while the single
        // pill in the main hand is left untouched.
        assertTrue(p.getInventory().items.get(1).is(herb));
        assertTrue(p.chatLog.contains("§aThe flower has absorbed Qi and became a Qi Herb!"));
    }

    @Test
    void breakthroughKeyNeedsTheLimitThenSucceedsOrFailsByChance() {
        ServerPlayer p = join("CultBreak", 30);
        QiData d = QiStorage.get(p);
        StandInLauncher.pressKey(GLFW.GLFW_KEY_N);
        // A fresh MORTAL player is refused, and the message shows 100 against the 1000 needed.
        assertEquals("§cNot enough Qi (100/1000)", last(p, 0));
        assertEquals(CultivationRealm.MORTAL, d.getRealm());

        boolean up = false, down = false;
        for (int i = 0; i < 300 && !(up && down); i++) { // 35% success at CORE_FORMATION -> NASCENT_SOUL
            d.setRealm(CultivationRealm.CORE_FORMATION);
            // Setting max Qi to 1000000 meets the limit even though current Qi is then set to 5.
            // The failure branch expects 900000, so a failed attempt removes a tenth of max Qi.
            murim(p, "qimax 1000000"); // the next realm's limit
            // Qi 5 and raw Qi 7 tell the outcomes apart: a failure leaves both as they are, while
            // success fills Qi to 1000000 and empties raw Qi.
            d.setQi(5);
            d.setRawQi(7);
            StandInLauncher.pressKey(GLFW.GLFW_KEY_N);
            List<Object> client = List.of(QiClientData.getRealm(), QiClientData.getQi(), QiClientData.getMaxQi(),
                    QiClientData.getRawQi());
            if (d.getRealm() == CultivationRealm.NASCENT_SOUL) {
                up = true;
                assertEquals("✨ §6Breakthrough successful!", last(p, 0));
                assertEquals(List.of("NASCENT_SOUL", 1000000, 1000000, 0), client);
            } else {
                down = true;
                // On failure another chat line follows the failure message, so the message is
                // second to last.
                assertEquals("§4Breakthrough failed!", last(p, 1));
                assertEquals(List.of("CORE_FORMATION", 5, 900000, 7), client);
            }
        }
        // With 35% success over up to 300 tries, both outcomes are all but certain to be seen; the
        // loop stops early once both have happened.
        assertTrue(up && down);
        d.setRealm(CultivationRealm.NASCENT_SOUL);
        // NASCENT_SOUL is the top realm, so N only reports the maximum.
        StandInLauncher.pressKey(GLFW.GLFW_KEY_N);
        assertEquals("⚠ Maximum realm reached", last(p, 0));
    }

    @Test
    void dashKeySpendsQiLaunchesAlongTheLookAndCoolsDown() {
        ServerPlayer p = join("CultDash", 40);
        QiData d = QiStorage.get(p);
        StandInLauncher.pressKey(GLFW.GLFW_KEY_R);
        // A fresh player lacks the Qi for a dash, and no motion is applied.
        assertEquals("Insufficient Qi", last(p, 0));
        assertEquals(0.0, p.getDeltaMovement().length());

        murim(p, "qimax 100");
        StandInLauncher.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT); // sneaking is no dash
        assertEquals(100, d.getQi());
        StandInLauncher.pressKey(GLFW.GLFW_KEY_R);
        // A dash costs 20 Qi.
        assertEquals(80, d.getQi());
        // Facing +x, the dash gives 1.5 along x and 0.4 upwards, with no z motion.
        assertEquals(1.5, p.getDeltaMovement().x, 1e-6);
        assertEquals(0.4, p.getDeltaMovement().y, 1e-6);
        assertEquals(0.0, p.getDeltaMovement().z, 1e-6);
        StandInLauncher.tick(39);
        // Qi is read after the ticks because regeneration may have changed it.
        int qi = d.getQi();
        StandInLauncher.pressKey(GLFW.GLFW_KEY_R);
        assertEquals("Dash Cooldown", last(p, 0));
        // At 39 ticks the cooldown still holds and no Qi is spent; one more tick ends it, so the
        // cooldown is 40 ticks.
        assertEquals(qi, d.getQi());
        StandInLauncher.tick(1);
        qi = d.getQi();
        // A successful dash adds no chat line, which the unchanged chat size checks.
        int chat = p.chatLog.size();
        StandInLauncher.pressKey(GLFW.GLFW_KEY_R);
        assertEquals(qi - 20, d.getQi());
        assertEquals(chat, p.chatLog.size());
    }

    @Test
    void everyTickRegeneratesGrantsRealmAndClanBonusesSyncsAndSaves() {
        ServerPlayer p = join("CultTick", 50);
        murim(p, "setclan poison");
        StandInLauncher.tick(19);
        assertEquals(0, QiClientData.getQi());
        StandInLauncher.tick(1);
        // Regeneration runs every 20 ticks and adds maxQi / 50, so a fresh 100 max gives 2.
        assertEquals(2, QiClientData.getQi()); // maxQi / 50 every 20 ticks
        assertEquals("poison", QiClientData.getClan());

        QiStorage.get(p).setRealm(CultivationRealm.FOUNDATION);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
        StandInLauncher.tick(1);
        // FOUNDATION gives 40 max health, Strength with amplifier 1 (level II) and Resistance with
        // amplifier 0 (level I), all applied within one tick.
        assertEquals(40.0F, p.getMaxHealth());
        assertEquals(1, p.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        assertEquals(0, p.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertFalse(p.hasEffect(MobEffects.POISON)); // FOUNDATION's antidote takes Poison II
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 2));
        StandInLauncher.tick(1);
        assertTrue(p.hasEffect(MobEffects.POISON)); // ...but not Poison III
        assertEquals("FOUNDATION", QiClientData.getRealm());
        // The tick writes QiData into the player's persistent data under PlayerPersisted, and
        // realm and clan are stored as strings.
        CompoundTag saved = p.getPersistentData().getCompound("PlayerPersisted").getCompound("QiData");
        assertEquals(List.of("FOUNDATION", "poison"), List.of(saved.getString("Realm"), saved.getString("Clan")));
    }

    @Test
    void firstLoginAwakensAClanAndLogoutSavesWhatTheNextLoginLoads() {
        ServerPlayer p = join("CultLogin", 60);
        String clan = QiStorage.get(p).getClan();
        // A first login assigns one of the four clans and announces it in chat.
        assertTrue(List.of("sound", "poison", "demonic", "fist").contains(clan), clan);
        assertTrue(p.chatLog.contains("§6You awakened in the §e" + clan + " §6Clan"));
        murim(p, "qimax 4321");
        PlayerList list = StandInLauncher.server().getPlayerList();
        list.logout(p);
        // Logging out stores the player's NBT in savedPlayerData, keyed by UUID.
        CompoundTag saved = list.savedPlayerData.get(p.getUUID());
        assertEquals(4321, saved.getCompound("PlayerPersisted").getCompound("QiData").getInt("MaxQi"));

        String heir = "CultLoginHeir"; // a new player whose persistent data holds that QiData
        // The key is the offline-mode UUID that Minecraft derives from "OfflinePlayer:" plus the
        // name, so the heir's login finds this tag and loads the first player's QiData.
        list.savedPlayerData.put(UUID.nameUUIDFromBytes(("OfflinePlayer:" + heir).getBytes(StandardCharsets.UTF_8)), saved);
        ServerPlayer q = join(heir, 60);
        assertEquals(List.of(4321, clan), List.of(QiStorage.get(q).getMaxQi(), QiStorage.get(q).getClan()));
        // A loaded clan means no new awakening and no awakening message.
        assertTrue(q.chatLog.stream().noneMatch(m -> m.contains("awakened")));
        StandInLauncher.tick(1);
        // The loaded max Qi reaches the client after one tick's sync.
        assertEquals(4321, QiClientData.getMaxQi());
    }

    @Test
    void hudDrawsTheQiBarAndTheSkillSlots() {
        ServerPlayer p = join("CultHud", 70);
        use(p, wuxia_block.SKILL_BOOK_SLASH.get());
        // Reading the skill book first unlocks sword_slash, so the equip packet is accepted for
        // slot 0.
        PacketDistributor.sendToServer(new EquipSkillPacket(0, "sword_slash"));
        murim(p, "qimax 200");
        StandInLauncher.tick(1);
        BanditEntity bandit = ModEntities.BANDIT.get().create(p.level());
        bandit.moveTo(10003, 64, 70, 0, 0);
        p.level().addFreshEntity(bandit);
        bandit.hurt(p.damageSources().playerAttack(p), 10000F); // its yin coin lies on the ground
        assertFalse(p.level().getEntitiesOfClass(ItemEntity.class, bandit.getBoundingBox().inflate(2)).isEmpty());
        List<Drawn> drawn = frame();
        // The Qi bar is a 120x8 cyan fill at (10, 220), drawn full because Qi is 200 of 200.
        assertTrue(drawn.contains(new Drawn("fill", "120x8", 10, 220, 0xFF00FFFF)));
        assertTrue(drawn.stream().anyMatch(t -> t.text().equals("Qi 200/200")));
        // The name of the skill in slot 0 is drawn at (42, 165).
        assertEquals("sword_slash", drawn.stream().filter(t -> t.x() == 42 && t.y() == 165).findFirst().get().text());
        List<String> keys = slotLabels(drawn); // Z X C V, or a cooldown left by another test's skill
        // Each of the four labels must be its key letter or a number of seconds.
        for (int i = 0; i < 4; i++) assertTrue(keys.get(i).matches("ZXCV".charAt(i) + "|\\d+"), keys::toString);

        StandInLauncher.pressKey(GLFW.GLFW_KEY_Z); // sword_slash: 10 s cooldown in place of the key letter
        assertEquals("10", slotLabels(frame()).get(0));
    }

    @Test
    void cultivationScreenShowsStatsEquipsLearnedSkillsAndShowsBeasts() {
        ServerPlayer p = join("CultScreen", 80);
        use(p, wuxia_block.SKILL_BOOK_SLASH.get());
        murim(p, "setclan fist");
        murim(p, "qimax 3000");
        StandInLauncher.pressKey(GLFW.GLFW_KEY_K);
        CultivationScreen screen = assertInstanceOf(CultivationScreen.class, Minecraft.getInstance().screen);
        StandInLauncher.tick(20); // each tick's QiSyncPacket refreshes the open screen
        // The screen has three children, matching the three tab positions clicked below at y =
        // 205. The same count after switching tabs shows that tab changes add no lasting children.
        assertEquals(3, screen.children().size());
        // With max Qi 3000 the stats tab shows 3 cultivation years, and the Fist clan is shown by
        // its full name.
        assertTrue(texts().containsAll(List.of("Realm: MORTAL", "Clan: Fist Clan", "Qi: 3000 / 3000", "Raw Qi: 0",
                "Cultivation Years: 3")));

        StandInLauncher.click(230, 205); // Skills tab
        assertTrue(texts().contains("◆ Sword Slash"));
        StandInLauncher.click(110, 47); // Sword Slash
        assertEquals("Select slot (Z/X/C/V)", last(Minecraft.getInstance().player, 0));
        // Clicking a skill asks for a slot, and the next Z, X, C or V key puts it there.
        StandInLauncher.pressKey(GLFW.GLFW_KEY_Z);
        StandInLauncher.click(110, 99); // Sound Burst: not learned
        StandInLauncher.pressKey(GLFW.GLFW_KEY_X);
        QiData d = QiStorage.get(p);
        assertEquals("sword_slash", d.getSkillInSlot(0));
        // Sound Burst was not learned, so choosing it and pressing X leaves slot 1 empty.
        assertNull(d.getSkillInSlot(1));
        StandInLauncher.tick(1);
        // The screen shows the new slots only after the next tick's sync.
        assertTrue(texts().containsAll(List.of("Z: Sword Slash", "X: Empty")));

        StandInLauncher.click(300, 205); // Beasts tab
        // The beast packet goes straight to the client, and the open beasts tab shows its fields
        // at once.
        PacketDistributor.sendToPlayer(p, new SyncSpiritBeastPacket("monkey", "Sun", 7, 30, 100, 18, 20, 4, true));
        assertTrue(texts().containsAll(List.of("Name: Sun", "Level: 7", "XP: 30 / 100", "Health: 18 / 20",
                "Status: Alive", "Owned")));
        StandInLauncher.click(160, 205); // Stats tab
        assertTrue(texts().contains("Realm: MORTAL"));
        assertEquals(3, screen.children().size());
    }

    @Test
    void murimSetclanTakesTheFourClansAndRefusesMistakes() {
        ServerPlayer p = join("CultCmd", 90);
        murim(p, "setclan sound");
        // A valid clan change sends two lines, the clan line first.
        assertEquals(List.of("§bYour clan is now §esound", "§aClan changed successfully"), List.of(last(p, 1), last(p, 0)));
        murim(p, "setclan dragon");
        assertEquals("§cInvalid clan", last(p, 0));
        assertEquals("sound", QiStorage.get(p).getClan());
        murim(p, "qimax 0");
        // The qimax argument has a minimum of 1, so 0 is rejected by the argument parser, the
        // error is second to last, and max Qi stays 100.
        assertEquals("Integer must not be less than 1, found 0", last(p, 1));
        assertEquals(100, QiStorage.get(p).getMaxQi());
    }

    @Test
    void qiPacketsGiveNoMoreThanTheKeysAndAPillOnlyFromTheHand() {
        ServerPlayer p = join("CultTrust", 100);
        QiData d = QiStorage.get(p);
        murim(p, "qimax 1000");
        PacketDistributor.sendToServer(new QiDashPacket(1000)); // the key sends 1
        // The dash is the same 1.5 along x as from the key, whatever amount the packet claims.
        assertEquals(1.5, p.getDeltaMovement().x, 1e-6);
        d.setQi(0);
        PacketDistributor.sendToServer(new QiMeditationPacket(1000)); // the key sends 10
        // A meditation packet claiming 1000 still grants only 10 Qi.
        assertEquals(10, d.getQi());
        PacketDistributor.sendToServer(new QiMeditationPacket(10));

        // This context runs enqueued work at once, so the effects of handle can be checked on the
        // next line.
        var ctx = new IPayloadContext() {
            public Player player() { return p; }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        };
        // The packet claims 100; what is added depends only on the pill held.
        var pill = new PillConsumePacket(100);
        PillConsumePacket.handle(pill, ctx); // no pill in hand
        assertEquals(0, d.getRawQi());
        p.setItemInHand(MAIN, new ItemStack(wuxia_block.PILL_100_YEARS.get(), 2));
        PillConsumePacket.handle(pill, ctx);
        // A 100-years pill adds its own 100000 raw Qi and consumes one from the stack of 2.
        assertEquals(List.of(100_000, 1), List.of(d.getRawQi(), p.getMainHandItem().getCount()));
    }
}
