// Stand-in for Minecraft's Level: blocks in a map of 16^3 sections, one biome, entities by UUID, time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.<Level>createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")),
            ResourceLocation.withDefaultNamespace("overworld"));
    public static final int MIN_Y = -64;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState[]> sections = new HashMap<>();
    private final Map<Long, Integer> surface = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private Holder<Biome> biome = Holder.direct(new Biome());
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    public ResourceKey<Level> dimension() { return dimension; }

    public MinecraftServer getServer() { return null; }

    public long getGameTime() { return gameTime; }

    /**
     * Day is judged by the time of day alone, ticks 0 to 12999 of each 24000; Minecraft uses sky
     * darkening instead, so weather and fixed-time dimensions change it there.
     */
    public boolean isDay() { return dayTime % 24000 < 13000; }

    // ---- blocks ----

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFF) << 42) | ((long) (y & 0xFFFFF) << 22) | (z & 0x3FFFFF);
    }

    private static long column(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    public BlockState getBlockState(BlockPos pos) {
        BlockState[] section = sections.get(key(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4));
        BlockState state = section == null ? null : section[index(pos)];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    private static int index(BlockPos pos) { return (pos.getX() & 15) << 8 | (pos.getY() & 15) << 4 | (pos.getZ() & 15); }

    /**
     * Flags are ignored here: no neighbour updates, block entities or client sync as in Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        sections.computeIfAbsent(key(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4), k -> new BlockState[4096])[index(pos)] = state;
        long col = column(pos.getX(), pos.getZ());
        int top = surface.getOrDefault(col, MIN_Y);
        if (!state.isAir() && pos.getY() + 1 > top) {
            surface.put(col, pos.getY() + 1);
        } else if (state.isAir() && pos.getY() + 1 == top) {
            int y = pos.getY();
            while (y > MIN_Y && getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ())).isAir()) y--;
            surface.put(col, y);
        }
        return true;
    }

    /** One above the top block of the column; for MOTION_BLOCKING_NO_LEAVES, above the top block that is not leaves. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int y = surface.getOrDefault(column(x, z), MIN_Y);
        // Other types count any non-air block, unlike Minecraft, where each heightmap type has its
        // own test for which blocks count.
        if (type != Heightmap.Types.MOTION_BLOCKING_NO_LEAVES) return y;
        for (; y > MIN_Y; y--) {
            BlockState below = getBlockState(new BlockPos(x, y - 1, z));
            if (!below.isAir() && !(below.getBlock() instanceof LeavesBlock)) break;
        }
        return y;
    }

    /**
     * Fixed for every dimension; Minecraft takes it from the chunk generator.
     */
    public int getSeaLevel() { return 63; }

    /**
     * Every position counts as loaded; Minecraft checks the chunk.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    public Holder<Biome> getBiome(BlockPos pos) { return biome; }

    /** The host sets the level's one biome. */
    public void setBiome(Biome value) { biome = Holder.direct(value); }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        return true;
    }

    /** Called when an entity is discarded. */
    public void removeEntity(Entity entity) { entities.remove(entity.getUUID()); }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    public Player getPlayerByUUID(UUID uuid) { return entities.get(uuid) instanceof Player player ? player : null; }

    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) found.add(entity);
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, box)) {
            if (type.isInstance(entity) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    // ---- feedback ----

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /**
     * Does nothing, as do the sound and entity-event methods.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    public void broadcastEntityEvent(Entity entity, byte event) {}
}
