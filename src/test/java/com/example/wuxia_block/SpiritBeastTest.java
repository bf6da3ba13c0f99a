/*
 * Exercises the spirit beasts end to end on one booted server. Eggs spawn beasts, ramen tames
 * them, and kills grant XP that raises level and stats. Level thresholds swap a beast for its
 * evolved form, lethal hits knock a beast out until a revive timer runs down, and a command sets
 * levels. Helpers hatch a beast at a known block, tame it by repeated ramen use, and make it kill
 * a hyrax whose max health sets the reward. Server state lives in QiStorage keyed by beast type
 * and SpiritBeastClientData mirrors it on the client, so most tests check both.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.SpiritBeastClientData;
import com.example.wuxia_block.qi.entity.HyraxEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.SpiritBeastEntity;
import com.example.wuxia_block.qi.entity.SpiritBeastType;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyDiscipleEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerAdultEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerGodEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerOldEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.fml.loading.StandInLauncher.Frame;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Every beast stands on the x = 30000 column, and each test keeps to its own z row so their
 * entities stay apart.
 */
class SpiritBeastTest {
    private static final int X = 30000;
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static ServerPlayer login(String name, int z) {
        StandInLauncher.boot("Dev");
        ServerPlayer p = StandInLauncher.login(name);
        // The player stands at y 64 on the test's row, just above the y 63 blocks that eggs are
        // used on.
        p.moveTo(X, 64, z, 0, 0);
        return p;
    }

    /** Uses one egg on the top of the block below (X + dx, 63, z) and returns what it spawned. */
    private static SpiritBeastEntity hatch(ServerPlayer p, Item egg, int dx, int z) {
        p.setItemInHand(HAND, new ItemStack(egg));
        StandInLauncher.useItemOn(p, HAND, new BlockPos(X + dx, 63, z), Direction.UP);
        // The search box is the single block above the clicked one, so the assertion fails if the
        // egg spawned nothing or spawned elsewhere.
        List<SpiritBeastEntity> found = p.level().getEntitiesOfClass(SpiritBeastEntity.class,
                new AABB(X + dx, 64, z, X + dx + 1, 65, z + 1));
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Ramen until the beast is tamed (one time in three), each use eating one ramen. */
    private static void tame(ServerPlayer p, SpiritBeastEntity beast) {
        // Each try reloads two ramen so the hand is never empty and the count check proves exactly
        // one was eaten. The 80-try cap keeps the loop finite, and the ownership check after it
        // fails the test if taming never happened.
        for (int i = 0; i < 80 && !beast.isTame(); i++) {
            p.setItemInHand(HAND, new ItemStack(wuxia_block.SPIRIT_BEAST_RAMEN.get(), 2));
            StandInLauncher.interact(p, beast, HAND);
            assertEquals(1, p.getMainHandItem().getCount());
        }
        assertTrue(beast.isOwnedBy(p));
    }

    /** The beast lands the blow that kills a hyrax worth {@code maxHealth}. */
    private static void kill(SpiritBeastEntity beast, double maxHealth) {
        // Health 1 makes any hit lethal, while the raised max health is what the XP reward in the
        // tests below is worked out from.
        HyraxEntity victim = ModEntities.HYRAX.get().create(beast.level());
        victim.getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
        victim.setHealth(1);
        victim.moveTo(beast.getX() + 1, 64, beast.getZ(), 0, 0);
        beast.level().addFreshEntity(victim);
        // Requiring a landed hit and a removed victim makes a miss fail here, rather than
        // surfacing later as a wrong XP count.
        assertTrue(beast.doHurtTarget(victim));
        assertTrue(victim.isRemoved());
    }

    private static SpiritBeastEntity beastOf(ServerPlayer p, SpiritBeastType type) {
        // The entity is found through the UUID QiStorage records for that type, so after an
        // evolution this returns the new form, not the removed one.
        return (SpiritBeastEntity) p.serverLevel().getEntity(QiStorage.get(p).getSpiritBeastUUID(type));
    }

    @Test
    void eggsSpawnTheirBeastOnTheClickedFaceAndAreUsedUpOutsideCreative() {
        ServerPlayer p = login("BeastEggs", 0);
        List<Item> eggs = List.of(wuxia_block.MONKEY_SPAWN_EGG.get(), wuxia_block.SNAKE_SPAWN_EGG.get(),
                wuxia_block.TIGER_SPAWN_EGG.get(), wuxia_block.PHOENIX_SPAWN_EGG.get());
        List<Class<?>> beasts = List.of(MonkeyEntity.class, SnakeEntity.class, TigerEntity.class, PhoenixEntity.class);
        for (int i = 0; i < 4; i++) {
            // Each stack holds two eggs, so the hand must hold exactly one after a use, showing
            // the egg is consumed in survival.
            p.setItemInHand(HAND, new ItemStack(eggs.get(i), 2));
            StandInLauncher.useItemOn(p, HAND, new BlockPos(X + 2 * i, 63, 0), Direction.UP);
            List<SpiritBeastEntity> spawned = p.level().getEntitiesOfClass(SpiritBeastEntity.class,
                    new AABB(X + 2 * i, 64, 0, X + 2 * i + 1, 65, 1));
            assertEquals(1, spawned.size());
            assertInstanceOf(beasts.get(i), spawned.get(0));
            assertEquals(1, p.getMainHandItem().getCount());
        }
        // instabuild is creative building: the egg used on the EAST face spawns the phoenix in the
        // block at X + 11, y 63, and the stack stays at one.
        p.getAbilities().instabuild = true;
        StandInLauncher.useItemOn(p, HAND, new BlockPos(X + 10, 63, 0), Direction.EAST);
        assertInstanceOf(PhoenixEntity.class, p.level().getEntitiesOfClass(SpiritBeastEntity.class,
                new AABB(X + 11, 63, 0, X + 12, 64, 1)).get(0));
        assertEquals(1, p.getMainHandItem().getCount());
    }

    @Test
    void ramenTamesTheBeastSitsItAndShowsItInTheBeastsTabButNotASecondOfTheSameType() {
        ServerPlayer p = login("BeastTamer", 10);
        // Clearing the client mirror first keeps beasts from earlier tests out of the checks on
        // the snake's level and tab row.
        SpiritBeastClientData.clear();
        SpiritBeastEntity snake = hatch(p, wuxia_block.SNAKE_SPAWN_EGG.get(), 0, 10);
        StandInLauncher.interact(p, snake, HAND); // empty hand on an untamed beast: nothing
        assertFalse(snake.isTame());

        tame(p, snake);
        assertTrue(snake.isOrderedToSit());
        assertEquals(snake.getUUID(), QiStorage.get(p).getSpiritBeastUUID(SpiritBeastType.SNAKE));
        assertEquals(1, SpiritBeastClientData.get(SpiritBeastType.SNAKE).getLevel());

        // K opens the screen, and the click at this offset from the bottom centre is where the
        // beasts tab is expected. The row drawn with the text Snake is then clicked at its drawn
        // position to select it.
        StandInLauncher.pressKey(GLFW.GLFW_KEY_K);
        var screen = Minecraft.getInstance().screen;
        StandInLauncher.click(screen.width / 2 + 90, screen.height - 30);
        Drawn row = StandInLauncher.renderFrame().gui().drawn.stream()
                .filter(d -> d.text().equals("Snake")).findFirst().orElseThrow();
        StandInLauncher.click(row.x(), row.y());
        // After selection, the detail lines show the starting level 1 and 0 of 100 XP.
        List<String> text = StandInLauncher.renderFrame().gui().drawn.stream().map(Drawn::text).toList();
        assertTrue(text.contains("Selected: Snake"), text::toString);
        assertTrue(text.contains("Name: " + snake.getName().getString()), text::toString);
        assertTrue(text.contains("Level: 1"), text::toString);
        assertTrue(text.contains("XP: 0 / 100"), text::toString);
        Minecraft.getInstance().setScreen(null);

        p.setItemInHand(HAND, ItemStack.EMPTY);
        // With an empty hand each owner interaction toggles sitting; taming left the snake
        // sitting, so the first interaction stands it up and the second sits it again.
        StandInLauncher.interact(p, snake, HAND);
        assertFalse(snake.isOrderedToSit());
        StandInLauncher.interact(p, snake, HAND);
        assertTrue(snake.isOrderedToSit());

        SpiritBeastEntity second = hatch(p, wuxia_block.SNAKE_SPAWN_EGG.get(), 3, 10);
        // Each try holds a single ramen that is eaten even when taming is refused. The loop stops
        // once the refusal appears, so the second snake stays wild and the stored UUID still
        // points to the first.
        for (int i = 0; i < 80 && !p.chatLog.contains("§cYou already own this beast type."); i++) {
            p.setItemInHand(HAND, new ItemStack(wuxia_block.SPIRIT_BEAST_RAMEN.get()));
            StandInLauncher.interact(p, second, HAND);
            assertTrue(p.getMainHandItem().isEmpty());
        }
        assertTrue(p.chatLog.contains("§cYou already own this beast type."));
        assertFalse(second.isTame());
        assertEquals(snake.getUUID(), QiStorage.get(p).getSpiritBeastUUID(SpiritBeastType.SNAKE));
    }

    @Test
    void killsGiveXpAndEnoughOfItRaisesTheLevelAndStats() {
        ServerPlayer p = login("BeastHunter", 20);
        SpiritBeastEntity monkey = hatch(p, wuxia_block.MONKEY_SPAWN_EGG.get(), 0, 20);
        tame(p, monkey);
        kill(monkey, 40); // 20 for the blow + 40 / 2 from BeastEvents
        assertEquals(40, monkey.getXP());
        assertEquals(40, SpiritBeastClientData.get(SpiritBeastType.MONKEY).getXp());
        kill(monkey, 8); // 20 + at least 5
        assertEquals(65, monkey.getXP());
        // Dropping health to 5 before the level-up shows that levelling sets health to the new
        // maximum of 22 rather than only raising the cap.
        monkey.setHealth(5);
        kill(monkey, 80);
        assertEquals(2, monkey.getLevel());
        // The last kill gives 20 + 40 = 60, so 65 + 60 = 125; subtracting level 1's 100 leaves 25
        // at level 2, whose threshold becomes 140.
        assertEquals(25, monkey.getXP()); // 65 + 40 (level up, 5 left) + 20
        assertEquals(140, monkey.getMaxXP());
        assertEquals(22.0, monkey.getMaxHealth(), 1e-4);
        assertEquals(22.0, monkey.getHealth(), 1e-4);
        assertEquals(4.4, monkey.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-4);
        assertEquals(2.2, monkey.getAttributeValue(Attributes.ARMOR), 1e-4);
        SpiritBeastClientData.BeastInfo info = SpiritBeastClientData.get(SpiritBeastType.MONKEY);
        assertEquals(2, info.getLevel());
        assertEquals(140, info.getMaxXp());
        assertEquals(22.0F, info.getMaxHealth(), 1e-4);

        SpiritBeastEntity tiger = hatch(p, wuxia_block.TIGER_SPAWN_EGG.get(), 3, 20);
        tame(p, tiger);
        kill(tiger, 80); // only the base monkey gets BeastEvents' reward
        assertEquals(20, tiger.getXP());
    }

    @Test
    void levelTenTurnsTheMonkeyIntoItsDiscipleAndTheClientKeepsTheNewForm() {
        ServerPlayer p = login("BeastEvolver", 30);
        SpiritBeastEntity monkey = hatch(p, wuxia_block.MONKEY_SPAWN_EGG.get(), 0, 30);
        tame(p, monkey);
        // Level 9 has a threshold of 420, so one large gain can cross both level 10 and level 11.
        StandInLauncher.runCommand(p, "/murim BeastEvolver beast monkey lvl 9");
        assertEquals(420, monkey.getMaxXP());

        kill(monkey, 1800); // 20 + 900: past level 10 and 11 in one gain; the old form must stop at its evolution

        // Evolution removes the old entity and spawns the disciple at the same x and z, owned and
        // at level 10; the box count proves only the new form remains near the spawn.
        assertTrue(monkey.isRemoved());
        SpiritBeastEntity disciple = beastOf(p, SpiritBeastType.MONKEY);
        assertInstanceOf(MonkeyDiscipleEntity.class, disciple);
        assertFalse(disciple.isRemoved());
        assertTrue(disciple.isOwnedBy(p));
        assertEquals(10, disciple.getLevel());
        assertEquals(monkey.getX(), disciple.getX());
        assertEquals(monkey.getZ(), disciple.getZ());
        assertEquals(1, p.level().getEntitiesOfClass(SpiritBeastEntity.class,
                new AABB(X - 1, 63, 29, X + 2, 66, 32)).size());
        // The client mirror takes the new entity's name and level, so the tab shows the evolved
        // form.
        SpiritBeastClientData.BeastInfo info = SpiritBeastClientData.get(SpiritBeastType.MONKEY);
        assertEquals(disciple.getName().getString(), info.getName());
        assertEquals(10, info.getLevel());
    }

    @Test
    void aLethalHitKnocksTheBeastOutUntilItsTimerRunsOut() {
        ServerPlayer p = login("BeastKnocker", 40);
        SpiritBeastEntity tiger = hatch(p, wuxia_block.TIGER_SPAWN_EGG.get(), 0, 40);
        tame(p, tiger);
        p.setItemInHand(HAND, ItemStack.EMPTY);
        // Taming left the tiger sitting; standing it up lets the player's hit of 1 bring it from
        // 20 to 19.
        StandInLauncher.interact(p, tiger, HAND); // stands up
        p.attack(tiger);
        assertEquals(19.0F, tiger.getHealth(), 1e-4);

        p.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(100);
        // A blow of 100 would kill, but the beast is left at 1 health, knocked out and sitting
        // with a revive timer of 1200, and the client mirror marks it not alive. Further hits do
        // nothing while it is knocked out.
        p.attack(tiger);
        assertFalse(tiger.isRemoved());
        assertEquals(1.0F, tiger.getHealth());
        assertTrue(tiger.isKnockedOut() && tiger.isOrderedToSit());
        assertEquals(1200, tiger.getReviveTimer());
        assertFalse(SpiritBeastClientData.get(SpiritBeastType.TIGER).isAlive());
        p.attack(tiger);
        assertEquals(1.0F, tiger.getHealth());
        // Damage is reset so the player's later hits cannot knock the tiger out again during the
        // revive checks.
        p.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);

        // Each 20 ticks take one step off the timer: 2 becomes 1 after the first 20. At 0, after
        // the next 20, the beast wakes at full health and stands, and the client marks it alive.
        tiger.setReviveTimer(2); // the real timer counts 1200 steps of 20 ticks
        StandInLauncher.tick(20);
        assertEquals(1, tiger.getReviveTimer());
        assertTrue(tiger.isKnockedOut());
        StandInLauncher.tick(20);
        assertFalse(tiger.isKnockedOut() || tiger.isOrderedToSit());
        assertEquals(tiger.getMaxHealth(), tiger.getHealth());
        assertTrue(SpiritBeastClientData.get(SpiritBeastType.TIGER).isAlive());

        tiger.hurt(tiger.damageSources().fellOutOfWorld(), 1000); // the void kills, no knockout
        assertTrue(tiger.isRemoved());
    }

    @Test
    void beastCommandSetsTheLevelThroughEachEvolutionAndAnswersEachFailure() {
        ServerPlayer p = login("BeastCommander", 50);
        tame(p, hatch(p, wuxia_block.TIGER_SPAWN_EGG.get(), 0, 50));
        List<Class<?>> forms = List.of(TigerAdultEntity.class, TigerOldEntity.class, TigerGodEntity.class);
        List<Integer> levels = List.of(10, 20, 50);
        // Levels 10, 20 and 50 each swap the tiger for its next form, and for each the entity, the
        // stored data and the client name must agree.
        for (int i = 0; i < 3; i++) {
            StandInLauncher.runCommand(p, "/murim BeastCommander beast tiger lvl " + levels.get(i));
            assertTrue(p.chatLog.contains("§aTIGER level set to §e" + levels.get(i)));
            SpiritBeastEntity tiger = beastOf(p, SpiritBeastType.TIGER);
            assertInstanceOf(forms.get(i), tiger);
            assertEquals(levels.get(i), tiger.getLevel());
            assertEquals(levels.get(i), QiStorage.get(p).getBeastData(SpiritBeastType.TIGER).getLevel());
            assertEquals(tiger.getName().getString(), SpiritBeastClientData.get(SpiritBeastType.TIGER).getName());
        }
        // Level 60 is past the last threshold, so the form stays the god tiger.
        StandInLauncher.runCommand(p, "/murim BeastCommander beast tiger lvl 60");
        assertInstanceOf(TigerGodEntity.class, beastOf(p, SpiritBeastType.TIGER));

        StandInLauncher.runCommand(p, "/murim BeastCommander beast dragon lvl 5");
        assertTrue(p.chatLog.contains("§cInvalid beast type"));
        // No snake has been tamed, so this lookup fails with a different message from the unknown
        // type name above.
        StandInLauncher.runCommand(p, "/murim BeastCommander beast snake lvl 5");
        assertTrue(p.chatLog.contains("§cBeast not found"));
        // The chat size before the command indexes the first new message, which must be the
        // parser's rejection of 101 because the argument allows at most 100; the level stays 60.
        int chat = p.chatLog.size();
        StandInLauncher.runCommand(p, "/murim BeastCommander beast tiger lvl 101");
        assertTrue(p.chatLog.get(chat).startsWith("Integer must not be more than 100, found 101"), p.chatLog::toString);
        assertEquals(60, beastOf(p, SpiritBeastType.TIGER).getLevel());
        // Discarding leaves the UUID recorded in QiStorage with no loaded entity behind it, which
        // produces the third failure message.
        beastOf(p, SpiritBeastType.TIGER).discard();
        StandInLauncher.runCommand(p, "/murim BeastCommander beast tiger lvl 5");
        assertTrue(p.chatLog.contains("§cBeast entity not loaded"));
    }

    @Test
    void eachOfTheSixteenBeastsIsDrawnAndItsControllerPicksIdleWalkOrAttack() {
        ServerPlayer p = login("BeastPainter", 60);
        ServerLevel level = p.serverLevel();
        // A hyrax with 1000 health survives every beast's hit, so each attack is checked without
        // the target vanishing.
        HyraxEntity dummy = ModEntities.HYRAX.get().create(level);
        dummy.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        dummy.setHealth(1000);
        dummy.moveTo(X, 64, 62, 0, 0);
        level.addFreshEntity(dummy);
        // Every registered entity type is instantiated once and kept if it yields a spirit beast,
        // and exactly 16 must match.
        List<EntityType<?>> types = BuiltInRegistries.ENTITY_TYPE.values().stream()
                .filter(type -> type.create(level) instanceof SpiritBeastEntity).toList();
        assertEquals(16, types.size());
        for (int i = 0; i < types.size(); i++) {
            String name = BuiltInRegistries.ENTITY_TYPE.getKey(types.get(i)).getPath();
            SpiritBeastEntity beast = (SpiritBeastEntity) types.get(i).create(level);
            // Beasts stand 2 blocks apart along x on row 60, and each is discarded before the
            // next, so only one new beast is drawn at a time.
            beast.moveTo(X + 2 * i, 64, 60, 0, 0);
            level.addFreshEntity(beast);

            assertEquals("animation." + name + ".idle", animationAfterFrame(beast, name));
            // Velocity alone is enough for the next frame to pick walk, and hurting a target makes
            // it pick attack.
            beast.setDeltaMovement(0.2, 0, 0);
            assertEquals("animation." + name + ".walk", animationAfterFrame(beast, name));
            beast.doHurtTarget(dummy);
            assertEquals("animation." + name + ".attack", animationAfterFrame(beast, name));
            beast.discard();
        }
        dummy.discard();
    }

    private static String animationAfterFrame(Entity beast, String name) {
        Frame frame = StandInLauncher.renderFrame();
        // The frame must bind a texture named after the type's registry path, which ties the
        // renderer to that entity type.
        assertTrue(frame.renderTypes().stream().anyMatch(type -> type.texture() != null
                && type.texture().getPath().equals("textures/entity/" + name + ".png")), name);
        // The name is read from the first stage of the current animation in the controller
        // registered as MainController for this entity id, and is expected as
        // animation.<path>.<state>.
        var controller = ((SpiritBeastEntity) beast).getAnimatableInstanceCache().getManagerForId(beast.getId())
                .getAnimationControllers().get("MainController");
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
