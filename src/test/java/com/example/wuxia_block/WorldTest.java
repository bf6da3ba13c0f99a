/*
 * Checks the world-generation features against one shared server and overworld that every test
 * reaches through level(): the two fixed clan villages with their islands, forests, bosses and
 * disciples; the disciple top-up; the /murim spawnpoisonvillage command; forests that avoid
 * building footprints; temple placement; and the monkey-temple locate command and chunk spawning.
 * State left by one test is seen by the next, so tests discard the bosses they add and do their
 * own building far from the fixed villages. JUnit's OrderAnnotation runs the two @Order tests
 * first, in that order, and the rest afterwards.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.qi.entity.FistDiscipleEntity;
import com.example.wuxia_block.qi.entity.PoisonDiscipleEntity;
import com.example.wuxia_block.qi.entity.boss.BaseClanBossEntity;
import com.example.wuxia_block.qi.entity.boss.FistClanBossEntity;
import com.example.wuxia_block.qi.entity.boss.PoisonClanBossEntity;
import com.example.wuxia_block.world.FistVillageGenerator;
import com.example.wuxia_block.world.PoisonVillageGenerator;
import com.example.wuxia_block.world.structure.MonkeyTempleGenerator;
import com.example.wuxia_block.world.structure.MonkeyTempleManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The villages where they stand; temples and the command's village at x >= 70000. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldTest {
    /**
     * Fixed village centres and the block where each village's boss must stand; the tests look for
     * each boss within one block of its spot.
     */
    private static final BlockPos POISON = new BlockPos(-5000, 80, 5000);
    private static final BlockPos FIST = new BlockPos(5000, 80, 5000);
    private static final BlockPos POISON_BOSS = new BlockPos(-5007, 101, 5088);
    private static final BlockPos FIST_BOSS = new BlockPos(5039, 101, 5015);

    /**
     * Every test begins here, and every call advances the game by one more tick, which moves the
     * game time that the top-up test lines itself up with.
     */
    private static ServerLevel level() {
        StandInLauncher.boot("Dev");
        StandInLauncher.server();
        StandInLauncher.tick(1); // the villages are built on the first tick of the JVM, whichever test runs it
        return StandInLauncher.server().overworld();
    }

    /**
     * AABB(pos) is the unit box at pos, so inflating by 60 gives a box from pos-60 to pos+61 on
     * each axis, 121 blocks wide.
     */
    private static <T extends Entity> List<T> near(Class<T> type, BlockPos pos, double xz, double y) {
        return StandInLauncher.server().overworld().getEntitiesOfClass(type, new AABB(pos).inflate(xz, y, xz));
    }

    /**
     * Scans one horizontal layer at the centre's height, (2r+1)^2 columns; radius 122 gives 245 by
     * 245, and at two above the centre each tree trunk crossing that layer counts once.
     */
    private static int count(Block block, BlockPos centre, int radius) {
        int found = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (StandInLauncher.server().overworld().getBlockState(centre.offset(x, 0, z)).is(block)) found++;
            }
        }
        return found;
    }

    /**
     * Takes the newest chat line as the command's answer, so this relies on the command writing
     * its reply to the player's chatLog.
     */
    private static String locate(ServerPlayer player) {
        StandInLauncher.runCommand(player, "/murim locate monkey_temple");
        return player.chatLog.get(player.chatLog.size() - 1);
    }

    @Test
    void villagesWereBuiltOnceWithIslandForestBossAndDisciples() {
        ServerLevel level = level();
        // One row per village: centre, island surface block, forest log, boss spot, boss class and
        // disciple class, read back by index below.
        Object[][] villages = {{POISON, Blocks.MUD, Blocks.MANGROVE_LOG, POISON_BOSS, PoisonClanBossEntity.class,
                PoisonDiscipleEntity.class}, {FIST, Blocks.SNOW_BLOCK, Blocks.SPRUCE_LOG, FIST_BOSS,
                FistClanBossEntity.class, FistDiscipleEntity.class}};
        for (Object[] village : villages) {
            BlockPos centre = (BlockPos) village[0];
            BlockPos island = centre.offset(150, 0, 0); // beyond the forest (radius 120)
            assertTrue(level.getBlockState(island).is((Block) village[1]));
            assertTrue(level.getBlockState(island.below()).is(Blocks.STONE));
            // The island's top block sits at y 80 on stone at 79, and WORLD_SURFACE gives the
            // first height above the highest non-air block, hence 81.
            assertEquals(81, level.getHeight(Heightmap.Types.WORLD_SURFACE, island.getX(), island.getZ()));
            assertTrue(level.getBlockState(centre.offset(201, 0, 0)).isAir(), "radius 200");
            int trunks = count((Block) village[2], centre.offset(0, 2, 0), 122);
            // Accepts from 71 to 80 logs on the scanned layer for the 80 trees.
            assertTrue(trunks > 70 && trunks <= 80, "80 trees: " + trunks);
            assertEquals(1, near(BaseClanBossEntity.class, (BlockPos) village[3], 1, 1).size());
            // Compares classes with == so that a different boss subclass at the spot fails.
            assertTrue(near(BaseClanBossEntity.class, (BlockPos) village[3], 1, 1).get(0).getClass() == village[4]);
            int disciples = near((Class<? extends Entity>) village[5], centre, 60, 60).size();
            assertTrue(disciples >= 6 && disciples <= 30, "disciples: " + disciples);
        }
        // After 400 more ticks each boss spot must still hold exactly one boss, which would fail
        // if generation ran again.
        StandInLauncher.tick(400);
        assertEquals(1, near(PoisonClanBossEntity.class, POISON_BOSS, 1, 1).size(), "no second build");
        assertEquals(1, near(FistClanBossEntity.class, FIST_BOSS, 1, 1).size(), "no second build");
    }

    @Test
    void villageDisciplesAreToppedUpTowardsThirtyEvery200Ticks() {
        ServerLevel level = level();
        // Ticks in 200-tick steps, up to six times, until the poison village has at least 27
        // disciples; the extras are then discarded to leave exactly 27, and every fist disciple is
        // removed.
        for (int i = 0; i < 6 && near(PoisonDiscipleEntity.class, POISON, 60, 60).size() < 27; i++) {
            StandInLauncher.tick(200);
        }
        near(PoisonDiscipleEntity.class, POISON, 60, 60).stream().skip(27).forEach(Entity::discard);
        near(FistDiscipleEntity.class, FIST, 60, 60).forEach(Entity::discard);

        // Stops one tick before the next multiple of 200: at game time 1234, 1234 % 200 is 34, so
        // 165 ticks reach 1399 and the single tick below reaches 1400.
        StandInLauncher.tick((int) (199 - level.getGameTime() % 200));
        assertEquals(27, near(PoisonDiscipleEntity.class, POISON, 60, 60).size());
        assertEquals(0, near(FistDiscipleEntity.class, FIST, 60, 60).size());
        StandInLauncher.tick(1);
        // A top-up adds 6 to 12, so 27 would pass 30; the poison count is expected to stop at 30,
        // while the empty fist village gets one batch.
        assertEquals(30, near(PoisonDiscipleEntity.class, POISON, 60, 60).size(), "capped at 30");
        int fist = near(FistDiscipleEntity.class, FIST, 60, 60).size();
        assertTrue(fist >= 6 && fist <= 12, "6 to 12 at a time: " + fist);
    }

    @Test
    void spawnPoisonVillageBuildsForestAndDisciplesAtThePlayer() {
        level();
        ServerPlayer player = StandInLauncher.login("WorldVillageCmd");
        // Far from both fixed villages, so the new village's forest and disciples are counted
        // apart from theirs.
        player.moveTo(90000.5, 64, 50000.5, 0, 0);
        // Bosses already at the fixed spot, taken before the command so the one it adds can be
        // told apart.
        List<PoisonClanBossEntity> bosses = near(PoisonClanBossEntity.class, POISON_BOSS, 1, 1);

        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures standard output while the command runs; the finally block restores it even if
        // the command throws.
        System.setOut(new PrintStream(log, true));
        try {
            StandInLauncher.runCommand(player, "/murim spawnpoisonvillage");
        } finally {
            System.setOut(console);
        }
        assertFalse(log.toString().contains("Missing structure"), log::toString); // the four pieces are found

        List<PoisonClanBossEntity> after = near(PoisonClanBossEntity.class, POISON_BOSS, 1, 1);
        after.removeAll(bosses);
        // The first test expects exactly one boss at each fixed spot, so the added boss is removed
        // whichever test runs first.
        after.forEach(Entity::discard); // the boss goes to the village's fixed spot: keep the shared village as it was
        assertEquals(1, after.size(), "one boss, at the fixed spot");
        int disciples = near(PoisonDiscipleEntity.class, player.blockPosition(), 61, 300).size();
        // A single build gives 6 to 12 disciples, fewer than the 30 allowed in the fixed villages,
        // which also get top-ups.
        assertTrue(disciples >= 6 && disciples <= 12, "disciples: " + disciples);
        int trunks = count(Blocks.MANGROVE_LOG, player.blockPosition().offset(0, 2, 0), 122);
        assertTrue(trunks > 70 && trunks <= 80, "80 trees: " + trunks);
    }

    /** The spots of a village's four buildings, 48 x 12 x 48 each, from the corner of the first. */
    private static List<BlockPos> buildings(BlockPos corner) {
        List<BlockPos> spots = new ArrayList<>();
        // 96 by 96 covers the 2 by 2 grid of 48-block pieces, 110592 positions per village.
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 12; y++) {
                for (int z = 0; z < 96; z++) spots.add(corner.offset(x, y, z));
            }
        }
        return spots;
    }

    @Test
    void villageForestsGrowAroundTheBuildingsNotIntoThem() {
        ServerLevel level = level();
        List<Entity> before = level.getAllEntities();
        BlockPos poison = new BlockPos(100000, 80, 50000);
        BlockPos fist = new BlockPos(110000, 80, 50000);
        List<BlockPos> built = buildings(poison.offset(-48, 1, 0)); // the pieces' offsets in each generator
        built.addAll(buildings(fist.offset(0, 1, 0)));
        // Fills every piece spot with stone first, so any block the forest or builder puts there
        // shows up as a position that is no longer stone.
        built.forEach(pos -> level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3));

        PoisonVillageGenerator.generate(level, poison);
        FistVillageGenerator.generate(level, fist);
        // Only bosses not in the earlier snapshot are removed, so the fixed villages keep theirs.
        level.getAllEntities().stream().filter(e -> e instanceof BaseClanBossEntity && !before.contains(e))
                .forEach(Entity::discard); // the bosses go to the villages' fixed spots: keep those as they were

        // Reports at most three changed positions, enough to show where a tree entered a building.
        assertEquals(List.of(), built.stream().filter(pos -> !level.getBlockState(pos).is(Blocks.STONE)).limit(3).toList());
        // A lower bound than the 71 used elsewhere, since trees are kept out of the stone
        // footprint.
        assertTrue(count(Blocks.MANGROVE_LOG, poison.offset(0, 2, 0), 122) > 40, "the forest grows around them");
        assertTrue(count(Blocks.SPRUCE_LOG, fist.offset(0, 2, 0), 122) > 40, "the forest grows around them");
    }

    @Test
    void aTempleUnderATreeCanopyStandsOnTheGround() {
        ServerLevel level = level();
        level.setBlock(new BlockPos(500000, 70, 0), Blocks.STONE.defaultBlockState(), 3);
        for (int y = 80; y < 85; y++) level.setBlock(new BlockPos(500000, y, 0), Blocks.MANGROVE_LEAVES.defaultBlockState(), 3);

        // Stone at y 70 and leaves from 80 to 84 in one column: the temple is expected on the
        // stone at 71, below the canopy.
        assertEquals(new BlockPos(500000, 71, 0), MonkeyTempleGenerator.placeTemple(level, new BlockPos(500000, 0, 0)));
    }

    // Only this class records temples, and this test runs before the next one: none is recorded yet.
    @Test
    @Order(1)
    void locateAnswersNoneWithoutJungleElsePlacesOneInTheJungleAndAnswersIt() {
        ServerLevel level = level();
        ServerPlayer player = StandInLauncher.login("WorldLocate");
        player.moveTo(80000.5, 64, 0.5, 0, 0);
        // With no jungle anywhere the command neither finds nor places a temple.
        assertEquals("§cNo monkey temples found", locate(player));
        try {
            level.setBiome(new Biome(BiomeTags.IS_JUNGLE));
            // Captures X, Y, Z and the distance from the command's reply.
            Matcher found = Pattern.compile("§6Monkey Temple found!\n§eX: (-?\\d+) Y: (-?\\d+) Z: (-?\\d+)\n"
                    + "§bDistance: (\\d+) blocks").matcher(locate(player));
            assertTrue(found.matches());
            BlockPos temple = new BlockPos(Integer.parseInt(found.group(1)), Integer.parseInt(found.group(2)),
                    Integer.parseInt(found.group(3)));
            assertTrue(Math.abs(temple.getX() - 80000) <= 5000 && Math.abs(temple.getZ()) <= 5000, temple::toString);
            assertEquals(-64, temple.getY(), "on the surface of an empty column");

            // Standing 30 blocks east and 40 south of the temple at its height gives a distance of
            // 50 (30, 40, 50 triangle), and the same coordinates show it answers from the record.
            player.moveTo(temple.getX() + 30.5, temple.getY(), temple.getZ() + 40.5, 0, 0);
            assertEquals("§6Monkey Temple found!\n§eX: " + temple.getX() + " Y: -64 Z: " + temple.getZ()
                    + "\n§bDistance: 50 blocks", locate(player), "the recorded temple, not a new one");
        } finally {
            // Puts back a biome without the jungle tag so later tests do not generate temples.
            level.setBiome(new Biome());
        }
    }

    @Test
    @Order(2)
    void templesAppearOnlyInNewJungleChunks40TicksAfterLoading() {
        ServerLevel level = level();
        BlockPos plain = new BlockPos(300000, 0, 0);
        // Loads a 50 by 40 block of chunks starting at chunk x 18750 (300000 >> 4), z 0 to 39.
        for (int i = 0; i < 2000; i++) level.getChunk((plain.getX() >> 4) + i % 50, i / 50);
        StandInLauncher.tick(41);
        BlockPos nearest = MonkeyTempleManager.getNearestTemple(level, plain);
        // A temple west of 300000, such as one from the locate test, is allowed; one at or east of
        // it would come from these chunks.
        assertTrue(nearest == null || nearest.getX() < plain.getX(), "none outside a jungle");

        BlockPos jungle = new BlockPos(400000, 0, 0);
        BlockPos temple = null;
        int loaded = 0;
        try {
            level.setBiome(new Biome(BiomeTags.IS_JUNGLE));
            // Loads one new chunk per tick in rows of 100 starting at chunk x 25000, stopping once
            // a temple appears at or east of x 400000 or after 10000 chunks.
            for (; loaded < 10000 && temple == null; loaded++) {
                level.getChunk((jungle.getX() >> 4) + loaded % 100, loaded / 100);
                StandInLauncher.tick(1);
                nearest = MonkeyTempleManager.getNearestTemple(level, jungle);
                if (nearest != null && nearest.getX() >= jungle.getX()) temple = nearest;
            }
        } finally {
            level.setBiome(new Biome());
        }
        assertNotNull(temple, "1 chance in 400 a chunk");
        // The loop increments loaded after the iteration that found the temple: found at index
        // 139, loaded is 140, giving chunk 100, that is chunk x 25000 and z 1.
        int chunk = loaded - 1 - 39; // loaded before the tick that ended 40 ticks later
        assertEquals((jungle.getX() >> 4) + chunk % 100, temple.getX() >> 4);
        assertEquals(chunk / 100, temple.getZ() >> 4);
        // Temples sit on the surface of empty columns, which is the bottom of the world at -64.
        assertEquals(-64, temple.getY());
    }
}
