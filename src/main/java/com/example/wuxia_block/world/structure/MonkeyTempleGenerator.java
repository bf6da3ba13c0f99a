/*
 * Spawns monkey temples in newly generated jungle chunks. Each new chunk load rolls a 1-in-400
 * chance, picks a random column in that chunk and, if its biome is jungle, queues a pending entry
 * with a 40-tick deadline. The server tick handler later places each due entry from the saved
 * structure template and records it in the level's saved data. Pending entries sit in a shared
 * static list between these two handlers.
 */
package com.example.wuxia_block.world.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "wuxia_block")
public class MonkeyTempleGenerator {

    private static final Random RANDOM = new Random();

    /**
     * RANDOM.nextInt(CHANCE) is zero for one value out of 400, so about one new chunk in 400 is
     * considered.
     */
    private static final int CHANCE = 400;

    /**
     * Filled by chunk loads and drained by server ticks; each entry holds its level until it is
     * placed or discarded.
     */
    private static final List<PendingTemple> PENDING = new ArrayList<>();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {

        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only freshly generated chunks qualify, so reloading an explored area never adds temples.
        if (!event.isNewChunk()) return;

        if (RANDOM.nextInt(CHANCE) != 0) return;

        LevelChunk chunk = (LevelChunk) event.getChunk();
        ChunkPos chunkPos = chunk.getPos();

        // Picks a column inside this chunk: for a chunk whose minimum X is 32, x falls in 32..47.
        int x = chunkPos.getMinBlockX() + RANDOM.nextInt(16);
        int z = chunkPos.getMinBlockZ() + RANDOM.nextInt(16);

        // WORLD_SURFACE counts leaves, so this height serves only the biome check; placeTemple
        // works out the ground height again.
        int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);

        BlockPos pos = new BlockPos(x, y, z);

        // SOLO jungla
        if (!isJungle(level, pos)) return;

        // delay de 2 segundos
        PENDING.add(new PendingTemple(
                level,
                pos,
                level.getGameTime() + 40
        ));

        System.out.println("[Wuxia Block] Templo pendiente en " + pos);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {

        if (PENDING.isEmpty()) return;

        // Deadlines were set from the temple level's clock but are compared here with the
        // overworld's clock.
        long time = event.getServer().overworld().getGameTime();

        // Iterates backwards so remove(i) shifts only entries already visited and none are
        // skipped.
        for (int i = PENDING.size() - 1; i >= 0; i--) {

            PendingTemple temple = PENDING.get(i);

            // templo de un mundo ya cerrado: se descarta
            if (temple.level.getServer() != event.getServer()) {
                PENDING.remove(i);
                continue;
            }

            // An entry queued at game time 1000 has deadline 1040 and is placed on the first tick
            // where time reaches 1040.
            if (time >= temple.time) {

                placeTemple(temple.level, temple.pos);

                PENDING.remove(i);
            }
        }
    }

    private static boolean isJungle(ServerLevel level, BlockPos pos) {

        return level.getBiome(pos).is(BiomeTags.IS_JUNGLE);
    }

    /**
     * Public so the locator can place a temple on demand; returns the final position, or null when
     * the template is missing.
     */
    public static BlockPos placeTemple(ServerLevel level, BlockPos pos) {

        // Loads the chunk, generating it if needed, so the heightmap query below sees real
        // terrain.
        level.getChunk(pos.getX() >> 4, pos.getZ() >> 4);

        // recalcular Y por seguridad (el suelo, no la copa de los árboles)
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());

        pos = new BlockPos(pos.getX(), y, pos.getZ());

        StructureTemplateManager manager =
                level.getStructureManager();

        ResourceLocation id =
                ResourceLocation.fromNamespaceAndPath("wuxia_block", "monkey_temple");

        Optional<StructureTemplate> optional =
                manager.get(id);

        if (optional.isEmpty()) {

            System.out.println("[Wuxia Block] No se encontró monkey_temple.nbt");

            return null;
        }

        StructureTemplate template = optional.get();

        StructurePlaceSettings settings =
                new StructurePlaceSettings()
                        .setRotation(Rotation.NONE)
                        .setMirror(Mirror.NONE);

        System.out.println("[DEBUG] Colocando templo en Y=" + pos.getY());

        // Flag 2 sends the block changes to clients without triggering neighbour updates.
        template.placeInWorld(level, pos, pos, settings, level.random, 2);

        // Records the template's anchor corner in the level's saved data, which ignores a repeated
        // position.
        MonkeyTempleManager.addTemple(level, pos);

        System.out.println("[Wuxia Block] Templo mono generado en " + pos);

        return pos;
    }

    /**
     * Holds the level, the chosen surface position and the game tick at which placement becomes
     * due.
     */
    private record PendingTemple(ServerLevel level, BlockPos pos, long time) {}
}
