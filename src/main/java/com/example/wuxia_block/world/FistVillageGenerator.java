/*
 * Builds the fist-clan village into a live level and keeps it populated. generate raises the
 * origin one block and places four structure templates in a 2x2 grid. It then scatters spruce
 * trees with leaves and snow, adds the boss at a fixed world position and spawns a first batch of
 * disciples. spawnFistDisciples is also called on its own later to top the disciples back up to
 * their cap. generateSnowIsland lays the ground separately, and the world-gen hook calls it before
 * generate.
 */
package com.example.wuxia_block.world;

import com.example.wuxia_block.qi.entity.FistDiscipleEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.boss.FistClanBossEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;

public class FistVillageGenerator {

    /**
     * Half the side of the square used both to count disciples and to pick their spawn spots.
     */
    private static final int DISCIPLE_RADIUS = 60;
    /**
     * Spawning stops once this many living disciples are inside the counting box.
     */
    private static final int DISCIPLE_MAX_NEAR_VILLAGE = 30;

    /**
     * 🧩 生成入口（切记：不要重复生成boss！！！）
     */
    public static void generate(ServerLevel level, BlockPos origin) {

        // The center sits at y 80, where the island's snow top lies, so houses and tree bases
        // start at y 81, the first layer above it.
        origin = origin.offset(0, 1, 0);

        // 四个房子
        place(level, ResourceLocation.fromNamespaceAndPath("wuxia_block", "villagefist1"), origin);
        // The templates are spaced 48 blocks apart along +x and +z, all at the same height.
        place(level, ResourceLocation.fromNamespaceAndPath("wuxia_block", "villagefist2"), origin.offset(48, 0, 0));
        place(level, ResourceLocation.fromNamespaceAndPath("wuxia_block", "villagefist3"), origin.offset(0, 0, 48));
        place(level, ResourceLocation.fromNamespaceAndPath("wuxia_block", "villagefist4"), origin.offset(48, 0, 48));

        // 森林
        generateSnowForest(level, origin, 120);

        // ⭐ boss（只能一个）
        spawnFistBoss(level, origin);

        // ⭐ 初始弟子群（防止空村）
        spawnFistDisciples(level, origin);
    }

    /**
     * 🥋 控制 拳宗弟子 上限（30个）
     */
    public static void spawnFistDisciples(ServerLevel level, BlockPos center) {

        if (level == null || center == null) return;

        // The center block's unit box grown by 60 on every side spans x-60 to x+61 and the same
        // range vertically, so disciples on other floors are counted too.
        AABB area = new AABB(center).inflate(DISCIPLE_RADIUS);

        List<FistDiscipleEntity> nearby =
                level.getEntitiesOfClass(
                        FistDiscipleEntity.class,
                        area,
                        e -> e.isAlive()
                );

        // 👉 已经够了就不刷
        if (nearby.size() >= DISCIPLE_MAX_NEAR_VILLAGE) return;

        // 👉 每次只补一点（避免一次刷太多）
        int freeSlots = DISCIPLE_MAX_NEAR_VILLAGE - nearby.size();
        // Each call adds 6 to 12 disciples but never passes the cap. With 26 alive there are 4
        // free slots, so 4 spawn; with 10 alive and a roll of 9, 9 spawn.
        int spawnCount = Math.min(freeSlots, 6 + level.random.nextInt(7));

        for (int i = 0; i < spawnCount; i++) {

            // nextInt(120) gives 0 to 119, so the offset runs from -60 to 59.
            int x = center.getX() + level.random.nextInt(DISCIPLE_RADIUS * 2) - DISCIPLE_RADIUS;
            int z = center.getZ() + level.random.nextInt(DISCIPLE_RADIUS * 2) - DISCIPLE_RADIUS;
            // The surface heightmap gives the first free y above the column's top block, so
            // disciples can land on roofs and trees.
            int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);

            FistDiscipleEntity disciple =
                    ModEntities.FIST_DISCIPLE.get().create(level);

            // A failed create is not retried, so fewer than spawnCount disciples may appear.
            if (disciple != null) {
                disciple.moveTo(x + 0.5, y, z + 0.5,
                        level.random.nextFloat() * 360, 0);

                level.addFreshEntity(disciple);
            }
        }
    }

    /**
     * The boss's position does not depend on center, and nothing here looks for an existing boss,
     * so each call adds another one.
     */
    public static void spawnFistBoss(ServerLevel level, BlockPos center) {

        // ⭐ 固定Boss生成点
        BlockPos bossPos = new BlockPos(5039, 101, 5015);

        FistClanBossEntity boss =
                ModEntities.FIST_CLAN_BOSS.get().create(level);

        if (boss == null) return;

        boss.moveTo(
                bossPos.getX() + 0.5,
                bossPos.getY(),
                bossPos.getZ() + 0.5,
                180,
                0
        );

        level.addFreshEntity(boss);
    }

    /**
     * Makes 80 tree attempts within radius of center, all rooted at center's height. Attempts that
     * hit a building are dropped, so the forest can have fewer than 80 trees.
     */
    private static void generateSnowForest(ServerLevel level, BlockPos center, int radius) {

        for (int i = 0; i < 80; i++) {

            int x = center.getX() + level.random.nextInt(radius * 2) - radius;
            int z = center.getZ() + level.random.nextInt(radius * 2) - radius;
            int y = center.getY();

            generateSnowTree(level, new BlockPos(x, y, z));
        }
    }

    private static void generateSnowTree(ServerLevel level, BlockPos pos) {

        int height = 6 + level.random.nextInt(4);

        // 🏠 树干的位置被占了（村庄建筑）就不长这棵树
        for (int i = 0; i < height; i++) {
            // The whole trunk column is checked before any block is set, so a tree grows fully or
            // not at all, and trunks never pass through earlier trees.
            if (!level.getBlockState(pos.above(i)).isAir()) return;
        }

        for (int i = 0; i < height; i++) {
            level.setBlock(pos.above(i), Blocks.SPRUCE_LOG.defaultBlockState(), 3);
        }

        // This is the block just above the last log: a 6-high trunk fills base to base+5, so top
        // is base+6.
        BlockPos top = pos.above(height);

        // Fills a ball of radius 3 around top, cut off at 2 blocks up and down. For example,
        // offset (2,2,1) is exactly 3 away and kept, while (3,1,0), at about 3.16, is skipped.
        for (int x = -3; x <= 3; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -3; z <= 3; z++) {

                    double dist = Math.sqrt(x * x + y * y + z * z);

                    if (dist > 3.0) continue;

                    BlockPos leaf = top.offset(x, y, z);

                    if (!level.getBlockState(leaf).isAir()) continue; // 不压树干和建筑

                    // ❄️ 更密的松针
                    if (level.random.nextFloat() < 0.85f) {
                        level.setBlock(leaf, Blocks.SPRUCE_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }

        // ❄️ 雪
        for (int i = 0; i < 12; i++) {
            // Places up to 12 snow layers within 3 blocks of the trunk on the base's level.
            // Repeated spots and the trunk cell fail the air check.
            int rx = level.random.nextInt(7) - 3;
            int rz = level.random.nextInt(7) - 3;

            if (!level.getBlockState(pos.offset(rx, 0, rz)).isAir()) continue; // 不压树干和建筑

            level.setBlock(pos.offset(rx, 0, rz),
                    Blocks.SNOW.defaultBlockState(), 3);
        }
    }

    /**
     * 🏠 放置结构
     */
    private static void place(ServerLevel level, ResourceLocation id, BlockPos pos) {

        StructureTemplate template = level.getStructureManager()
                .get(id)
                .orElse(null);

        // A missing template skips only that house; the rest of the village is still built.
        if (template == null) {
            System.out.println("[FistVillage] Missing structure: " + id);
            return;
        }

        template.placeInWorld(
                level,
                pos,
                pos,
                new StructurePlaceSettings(),
                level.random,
                2
        );
    }

    /**
     * Lays a round island with a flat snow top at center's height over stone, deepest in the
     * middle and one block deep at the rim. Radius 200 visits 401 by 401 columns in one call, and
     * a negative radius places nothing.
     */
    public static void generateSnowIsland(
            ServerLevel level,
            BlockPos center,
            int radius
    ) {

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {

                double dist = Math.sqrt(x * x + z * z);

                if (dist > radius) continue;

                // With radius 200, distance 0 gives a depth of 8, distance 100 gives 4, and
                // distance 190 gives 0.4, which truncates to 0.
                int height = (int) (8 * (1 - dist / radius));

                // Keeps one stone block under the rim. With radius 0, the 0/0 ratio also truncates
                // to 0 and lands here.
                if (height < 1) height = 1;

                int worldX = center.getX() + x;
                int worldZ = center.getZ() + z;

                // Runs from height blocks below center up to center, so depth 8 gives 9 blocks.
                for (int y = -height; y <= 0; y++) {

                    BlockPos pos = new BlockPos(
                            worldX,
                            center.getY() + y,
                            worldZ
                    );

                    // 🏔️ 顶部雪
                    if (y == 0) {
                        level.setBlock(
                                pos,
                                Blocks.SNOW_BLOCK.defaultBlockState(),
                                3
                        );
                    } else {
                        level.setBlock(
                                pos,
                                Blocks.STONE.defaultBlockState(),
                                3
                        );
                    }
                }
            }
        }
    }
}
