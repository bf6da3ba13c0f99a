// Stand-in for Minecraft's ServerLevel: the server's level; ticks its entities, loads chunks, counts particles.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    /** How many particles of each kind were sent, for the host to read. */
    public final Map<ParticleOptions, Integer> particlesSent = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public StructureTemplateManager getStructureManager() { return structureManager; }

    public Entity getEntity(UUID uuid) { return entities.get(uuid); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return super.addFreshEntity(entity);
    }

    /** The chunk at the chunk coordinates; the first time, it loads as new (ChunkEvent.Load). */
    public LevelChunk getChunk(int x, int z) {
        long key = ((long) x << 32) | (z & 0xFFFFFFFFL);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            chunks.put(key, chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, true));
        }
        return chunk;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Only tallies the count; Minecraft sends packets to nearby players and returns how many
        // received them.
        particlesSent.merge(type, count, Integer::sum);
        return count;
    }

    /** One server tick of this level: its time, its entities (players inside PlayerTickEvent). */
    public void tick() {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
        gameTime++;
        // Day time advances every tick here; Minecraft advances it only while the daylight-cycle
        // game rule is on.
        dayTime++;
        // Weather, block and chunk ticking, which Minecraft's level tick also runs, are skipped
        // here.
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            if (entity instanceof Player player) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                player.tick();
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } else {
                entity.tick();
            }
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
