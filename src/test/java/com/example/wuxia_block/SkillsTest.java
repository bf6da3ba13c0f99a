package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.qi.CultivationRealm;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.PoisonProjectileEntity;
import com.example.wuxia_block.qi.entity.WukongEntity;
import com.example.wuxia_block.qi.network.EquipSkillPacket;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Skill books, the slot keys Z/X/C/V through UseSkillPacket, the five schools, the clan marks. */
class SkillsTest {
    /**
     * Shared coordinates of every caster. Each test takes its own z, a hundred apart, with its
     * mobs a few blocks ahead.
     */
    private static final double X = 20000, Y = 64;
    /**
     * The X key is KX because X already names the coordinate. Z, KX, C and V press slots 0 to 3.
     */
    private static final int Z = GLFW.GLFW_KEY_Z, KX = GLFW.GLFW_KEY_X, C = GLFW.GLFW_KEY_C, V = GLFW.GLFW_KEY_V;

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("wuxia_block", path);
    }

    private static ItemStack stack(String item) {
        return new ItemStack(BuiltInRegistries.ITEM.get(id(item)));
    }

    /** A player at (X, 64, z) looking toward +z, of the clan, with the Qi, who learns each skill from its book and equips it in slots 0.. */
    private static ServerPlayer caster(String name, double z, String clan, int qi, String... skills) {
        StandInLauncher.boot("Dev");
        ServerPlayer p = StandInLauncher.login(name);
        p.moveTo(X, Y, z, 0, 0);
        // A null clan runs no setclan command.
        if (clan != null) StandInLauncher.runCommand(p, "/murim " + name + " setclan " + clan);
        StandInLauncher.runCommand(p, "/murim " + name + " qimax " + qi);
        for (int i = 0; i < skills.length; i++) {
            // A null skill leaves its slot empty, which the rules test needs for Z.
            if (skills[i] == null) continue;
            // Book items drop the sword_ prefix: sword_slash is learned from skill_book_slash.
            p.setItemInHand(InteractionHand.MAIN_HAND, stack("skill_book_" + skills[i].replace("sword_", "")));
            StandInLauncher.useItem(p, InteractionHand.MAIN_HAND);
            PacketDistributor.sendToServer(new EquipSkillPacket(i, skills[i]));
        }
        StandInLauncher.tick(1); // the slot names reach the client
        return p;
    }

    private static WukongEntity mob(double dx, double z) {
        ServerLevel level = StandInLauncher.server().overworld();
        WukongEntity mob = ModEntities.WUKONG.get().create(level);
        mob.moveTo(X + dx, Y, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    private static void health(float expected, LivingEntity... mobs) {
        // A tolerance of 0.01 is used because fractional hits such as 2.8 and 1.8 leave float
        // health.
        for (LivingEntity mob : mobs) assertEquals(expected, mob.getHealth(), 0.01f, mob::toString);
    }

    private static void heal(LivingEntity... mobs) {
        for (LivingEntity mob : mobs) mob.setHealth(mob.getMaxHealth());
    }

    private static void effect(Holder<MobEffect> effect, int amplifier, LivingEntity... mobs) {
        for (LivingEntity mob : mobs) {
            assertTrue(mob.hasEffect(effect), mob + " lacks " + effect.value().name());
            assertEquals(amplifier, mob.getEffect(effect).getAmplifier(), mob::toString);
        }
    }

    private static void motion(Vec3 expected, LivingEntity entity) {
        assertTrue(entity.getDeltaMovement().distanceTo(expected) < 1e-3, entity + " moves " + entity.getDeltaMovement());
    }

    /** The slot labels the HUD draws, bottom (Z) to top (V): the key, or the seconds left while cooling down. */
    private static List<String> slotLabels() {
        // The slot labels are the only text drawn at x = 26, listed in draw order.
        return StandInLauncher.renderFrame().gui().drawn.stream().filter(d -> d.kind().equals("text") && d.x() == 26)
                .map(d -> d.text()).toList();
    }

    private static boolean drawsTexture(String path) {
        return StandInLauncher.renderFrame().renderTypes().stream().map(RenderType::texture).anyMatch(id(path)::equals);
    }

    @Test
    void aSkillBookTeachesItsSkillOnceAndIsUsedUp() {
        ServerPlayer p = caster("SkillsLearner", 0, null, 100);
        p.setItemInHand(InteractionHand.MAIN_HAND, stack("skill_book_slash"));

        assertEquals(InteractionResult.CONSUME, StandInLauncher.useItem(p, InteractionHand.MAIN_HAND));
        assertTrue(QiStorage.get(p).hasSkill("sword_slash"));
        assertTrue(p.getMainHandItem().isEmpty());
        assertEquals("Aprendiste: Corte Básico ⚔", p.chatLog.get(p.chatLog.size() - 1));

        p.setItemInHand(InteractionHand.MAIN_HAND, stack("skill_book_sound_dragon"));
        StandInLauncher.useItem(p, InteractionHand.MAIN_HAND);
        assertEquals("Aprendiste: sound_dragon ⚔", p.chatLog.get(p.chatLog.size() - 1));

        p.setItemInHand(InteractionHand.MAIN_HAND, stack("skill_book_slash"));
        assertEquals(InteractionResult.FAIL, StandInLauncher.useItem(p, InteractionHand.MAIN_HAND));
        assertEquals("Ya conoces esta habilidad", p.chatLog.get(p.chatLog.size() - 1));
        assertEquals(1, p.getMainHandItem().getCount());
    }

    @Test
    void theSlotKeyRefusesAnEmptySlotAnotherClanNoSwordNoQiAndACooldown() {
        // Slot 0 is left empty. The two wukong mobs start at 150 health.
        ServerPlayer p = caster("SkillsRules", 100, "fist", 100, null, "sound_burst", "sword_slash", "sword_uppercut");
        WukongEntity a = mob(-1, 102), b = mob(1, 102);
        int chat = p.chatLog.size();

        StandInLauncher.pressKey(Z); // empty slot
        assertEquals(chat, p.chatLog.size());
        assertEquals(100, QiStorage.get(p).getQi());

        StandInLauncher.pressKey(KX); // a sound skill, fist clan
        assertEquals("You do not belong to the Sound Clan", p.chatLog.get(p.chatLog.size() - 1));
        assertEquals(100, QiStorage.get(p).getQi());
        health(150, a, b);

        StandInLauncher.pressKey(C); // sword_slash with an empty hand
        health(150, a, b);

        StandInLauncher.runCommand(p, "/murim SkillsRules setclan sound");
        // With max Qi 10 the burst costs 21, more than the 10 held, so nothing is spent.
        StandInLauncher.runCommand(p, "/murim SkillsRules qimax 10"); // sound_burst costs 20 + 10% of max
        StandInLauncher.pressKey(KX);
        assertEquals(10, QiStorage.get(p).getQi());
        health(150, a, b);

        p.setItemInHand(InteractionHand.MAIN_HAND, stack("bamboo_sword"));
        StandInLauncher.pressKey(V); // sword_uppercut, open to all
        health(144, a, b);
        // The V slot shows 5 seconds left instead of its key.
        assertEquals("5", slotLabels().get(3));
        StandInLauncher.pressKey(V); // still cooling down
        health(144, a, b);
        // Only the uppercut was paid for: 8 Qi.
        assertEquals(10 - 8, QiStorage.get(p).getQi());
    }

    @Test
    void swordSchoolHitsTheMobsInFrontWithASword() {
        // The caster is of the poison clan, yet the sword skills still fire.
        ServerPlayer p = caster("SkillsSword", 200, "poison", 1000, "sword_slash", "sword_uppercut", "sword_combo", "sword_heavy");
        p.setItemInHand(InteractionHand.MAIN_HAND, stack("bamboo_sword"));
        // behind stands three blocks back at z 197 and must be missed by every forward strike.
        WukongEntity a = mob(-1, 202), b = mob(1, 202), behind = mob(0, 197);

        StandInLauncher.pressKey(Z); // slash: dash, 8 ahead
        // 150 - 8 = 142 for both mobs, and the slash costs 10 Qi.
        health(142, a, b);
        motion(new Vec3(0, 0.25, 2.2), p);
        assertEquals(990, QiStorage.get(p).getQi());

        StandInLauncher.pressKey(KX); // uppercut: 6 and a launch
        health(136, a, b);
        assertEquals(0.8, a.getDeltaMovement().y, 1e-6);
        assertEquals(0.8, b.getDeltaMovement().y, 1e-6);

        StandInLauncher.pressKey(C); // combo: five hits of 2.8, three ticks apart
        // One tick in, only the first hit has landed: 136 - 2.8 = 133.2. Twelve more ticks cover
        // the other four hits: 136 - 14 = 122.
        StandInLauncher.tick(1);
        health(133.2f, a, b);
        StandInLauncher.tick(12);
        health(122, a, b);

        StandInLauncher.pressKey(V); // heavy: 10 in a 60° cone, knocked away
        health(112, a, b);
        assertTrue(a.getDeltaMovement().x < 0 && b.getDeltaMovement().x > 0);
        assertEquals(0.25, a.getDeltaMovement().y, 1e-6);
        health(150, behind);
    }

    @Test
    void soundSchoolStrikesAroundAndAlongTheLookAndImprisons() {
        ServerPlayer p = caster("SkillsSound", 300, "sound", 1000, "sound_burst", "sound_string", "sound_dragon", "sound_prison");
        // a is 3 ahead and b is 5.5 ahead, outside the burst's 5. side is about 3.2 away, off the
        // line of the look.
        WukongEntity a = mob(0, 303), b = mob(0, 305.5), side = mob(-3, 299);
        ServerLevel level = p.serverLevel();

        StandInLauncher.pressKey(Z); // burst: 8 within 5 blocks, pushed out
        health(142, a, side);
        health(150, b);
        motion(new Vec3(0, 0.3, 1.0), a);
        assertEquals("8", slotLabels().get(0));

        StandInLauncher.pressKey(KX); // string: four strings of 5 along the look; three cross a mob in line
        // Three strings of 5 cross a and b: 142 - 15 = 127 and 150 - 15 = 135. side is off the
        // line.
        health(127, a);
        health(135, b);
        health(142, side);

        int booms = level.particlesSent.getOrDefault(ParticleTypes.SONIC_BOOM, 0);
        StandInLauncher.pressKey(C); // dragon: 14 along ten blocks of the look
        // 127 - 14 = 113 and 135 - 14 = 121.
        health(113, a);
        health(121, b);
        health(142, side);
        motion(new Vec3(0, 0.4, 1.5), b);
        // One sonic boom for each of the ten blocks.
        assertEquals(booms + 10, level.particlesSent.get(ParticleTypes.SONIC_BOOM));

        StandInLauncher.pressKey(V); // prison: slowness V and weakness II within 6
        effect(MobEffects.MOVEMENT_SLOWDOWN, 4, a, b, side);
        effect(MobEffects.WEAKNESS, 1, a, b, side);

        // The burst's share is 20 + 10% of 1000 = 120.
        assertEquals(1000 - 120 - 68 - 330 - 225, QiStorage.get(p).getQi()); // the packet's charges only
        // The caster takes none of the damage it deals.
        health(20, p);
    }

    @Test
    void poisonSchoolInfusesHitsShootsStepsAndSpreadsADomain() {
        ServerPlayer p = caster("SkillsPoison", 400, "poison", 1000, "poison_infusion", "poison_projectile", "poison_step",
                "poison_domain");
        // ahead is 4 blocks on, left 2 aside and right about 2.2 away. far is 15 on, outside the
        // 10-block domain.
        WukongEntity ahead = mob(0, 404), left = mob(-2, 400), right = mob(2, 399), far = mob(0, 415);

        // Before the infusion, a hit poisons nothing and no poison hands are drawn.
        p.attack(left);
        assertFalse(left.hasEffect(MobEffects.POISON));
        assertFalse(drawsTexture("textures/entity/poison_hands.png"));

        StandInLauncher.pressKey(Z); // infusion: the player's hits poison
        p.attack(left);
        p.attack(right);
        effect(MobEffects.POISON, 0, left, right);
        assertTrue(drawsTexture("textures/entity/poison_hands.png"));

        StandInLauncher.pressKey(KX); // projectile: flies along the look, hurts and poisons what it hits
        // The shot is looked for right after the key press, within two blocks of the caster.
        List<PoisonProjectileEntity> shots = p.level().getEntitiesOfClass(PoisonProjectileEntity.class, new AABB(X - 2, 60, 398, X + 2, 70, 402));
        assertEquals(1, shots.size());
        assertSame(p, shots.get(0).getOwner());
        assertTrue(shots.get(0).getItem().is(Items.SLIME_BALL));
        // The shot gets up to ten ticks to reach ahead, four blocks on. It hits for 4: 150 - 4 =
        // 146.
        for (int i = 0; i < 10 && !shots.get(0).isRemoved(); i++) StandInLauncher.tick(1);
        assertTrue(shots.get(0).isRemoved());
        health(146, ahead);
        effect(MobEffects.POISON, 1, ahead);

        StandInLauncher.pressKey(C); // step: dashes, poisons and confuses within 3 of its start
        motion(new Vec3(0, 0.2, 2.5), p);
        effect(MobEffects.CONFUSION, 0, left, right);
        effect(MobEffects.POISON, 1, left, right);
        // ahead, 4 blocks off, is outside the step's radius of 3 from where it began; left and
        // right are inside it.
        assertFalse(ahead.hasEffect(MobEffects.CONFUSION));

        StandInLauncher.pressKey(V); // domain: poison III, weakness II, slowness II within 10, renewed every 5 ticks
        StandInLauncher.tick(1);
        for (Holder<MobEffect> e : List.of(MobEffects.POISON, MobEffects.WEAKNESS, MobEffects.MOVEMENT_SLOWDOWN)) {
            // Poison amplifier 2 is poison III; the others, amplifier 1, are level II.
            effect(e, e == MobEffects.POISON ? 2 : 1, ahead, left, right);
            assertFalse(far.hasEffect(e));
        }
        // 200 ticks is 10 s, half of the 20 s; the next 200 ticks end the domain.
        StandInLauncher.tick(200); // still renewed halfway through its 20 s
        effect(MobEffects.POISON, 2, ahead, left, right);
        StandInLauncher.tick(200); // the domain ends, the infusion has run out
        assertFalse(drawsTexture("textures/entity/poison_hands.png"));
    }

    @Test
    void fistSchoolPummelsShakesHardensAndBreaks() {
        ServerPlayer p = caster("SkillsFist", 500, "fist", 1000, "fist_hundred_fists", "fist_shockwave_punch", "fist_iron_body",
                "fist_mountain_breaker");
        // out is about 5.8 away, just past the shockwave's 5.5.
        WukongEntity a = mob(-0.5, 502), b = mob(0.5, 503), out = mob(5, 497);

        StandInLauncher.pressKey(Z); // hundred fists: 20 hits of 1.8, one a tick
        motion(new Vec3(0, 0.15, 1.2), p);
        StandInLauncher.tick(1);
        // One tick after the press two hits have landed: 150 - 3.6 = 146.4. The other 19 ticks
        // bring it to 150 - 36 = 114.
        health(146.4f, a, b);
        StandInLauncher.tick(19);
        health(114, a, b);

        StandInLauncher.pressKey(KX); // shockwave punch: 12 and a toss within 5.5
        health(102, a, b);
        health(150, out);
        assertEquals(0.9, a.getDeltaMovement().y, 1e-6);
        // The punch drives the caster downward.
        motion(new Vec3(0, -0.8, 0), p);

        StandInLauncher.pressKey(C); // iron body: resistance VII, slowness II on the caster
        effect(MobEffects.DAMAGE_RESISTANCE, 6, p);
        effect(MobEffects.MOVEMENT_SLOWDOWN, 1, p);

        StandInLauncher.pressKey(V); // mountain breaker: 18 at each step of the line a mob stands by
        // Three strikes of 18 land on each mob: 102 - 54 = 48.
        health(48, a, b);
        assertEquals(0.8, b.getDeltaMovement().y, 1e-6);
        health(150, out);
        // Lets the aura run out before the next test.
        StandInLauncher.tick(300); // the iron body's aura ends
    }

    @Test
    void demonicSchoolSlashesRagesBurnsAndExecutesAndItsMarkShowsAtNascentSoul() {
        ServerPlayer p = caster("SkillsDemonic", 600, "demonic", 10000, "demonic_blood_slash", "demonic_rage",
                "demonic_flame_orbs", "demonic_execution");
        // These positions decide which slash line and which orb lines cross which mob; moving them
        // changes every health below.
        WukongEntity a = mob(-0.5, 602.05), b = mob(0.5, 603.45);

        StandInLauncher.pressKey(Z); // blood slash: 3 and withering, once for each mob on the line
        health(147, a, b);
        effect(MobEffects.WITHER, 1, a, b);

        StandInLauncher.pressKey(KX); // rage: the caster is strengthened and burns 1.5 a second
        effect(MobEffects.DAMAGE_BOOST, 5, p);
        effect(MobEffects.MOVEMENT_SPEED, 2, p);
        effect(MobEffects.DAMAGE_RESISTANCE, 3, p);
        effect(MobEffects.REGENERATION, 1, p);
        StandInLauncher.tick(20);
        // One second of burning: 20 - 1.5 = 18.5.
        health(18.5f, p);

        // Back to full health, so the orb damage counts from 150.
        heal(a, b);
        StandInLauncher.pressKey(C); // flame orbs: three lines of soul fire, eight ticks apart, two cross each mob once
        StandInLauncher.tick(1);
        health(150, a);
        // Only the first line has crossed b so far. By tick 17 each mob has taken two lines of 8,
        // 16 in all.
        health(142, b);
        StandInLauncher.tick(16);
        health(134, a, b);
        assertTrue(a.getRemainingFireTicks() > 0 && b.getRemainingFireTicks() > 0);

        heal(a, b);
        WukongEntity outer = mob(0, 606.5);
        StandInLauncher.pressKey(V); // execution: five slashes of 8 within 5, four ticks apart, then a blast of 18 within 7
        StandInLauncher.tick(1);
        health(142, a, b);
        StandInLauncher.tick(24);
        // 150 - 40 - 18 = 92. outer, 6.5 away, is caught by the blast only: 150 - 18 = 132.
        health(92, a, b);
        health(132, outer);
        effect(MobEffects.WEAKNESS, 1, a, b);

        assertFalse(drawsTexture("textures/entity/demon_eyes.png"));
        // The demon-eyes mark is drawn only from Nascent Soul.
        QiStorage.get(p).setRealm(CultivationRealm.NASCENT_SOUL);
        assertTrue(drawsTexture("textures/entity/demon_eyes.png"));
        StandInLauncher.tick(200); // the rage ends
    }

    @Test
    void aSkillThatCannotBeCastCostsNoQiAndStartsNoCooldown() {
        ServerPlayer p = caster("SkillsNoSword", 700, null, 100, "sword_slash", "sword_uppercut", "sword_combo", "sword_heavy");
        for (int key : new int[] {Z, KX, C, V}) StandInLauncher.pressKey(key); // no sword in hand
        assertEquals(100, QiStorage.get(p).getQi());

        // With max Qi 5, the burst costs over 20 and the uppercut 8, both more than the 5 held.
        ServerPlayer q = caster("SkillsNoQi", 710, "sound", 5, "sound_burst", "sword_uppercut"); // they cost 20 + 10% of max, and 8
        q.setItemInHand(InteractionHand.MAIN_HAND, stack("bamboo_sword"));
        WukongEntity a = mob(0, 712);
        StandInLauncher.pressKey(Z);
        StandInLauncher.pressKey(KX);
        health(150, a);
        StandInLauncher.runCommand(q, "/murim SkillsNoQi qimax 100"); // enough Qi now, and neither is cooling down
        StandInLauncher.pressKey(Z);
        StandInLauncher.pressKey(KX);
        health(150 - 8 - 6, a);
        // At max 100 the burst costs 20 + 10 = 30.
        assertEquals(100 - 30 - 8, QiStorage.get(q).getQi());
    }
}
