// Stand-in for Minecraft's EntityType: a factory and a size.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F));
    /**
     * No factory, so create gives null, where Minecraft builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = vanilla("item", new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityType<T> type) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public T spawn(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType spawnType,
                   boolean alignToSurface, boolean invertY) {
        T entity = create(level);
        if (entity == null) return null;
        // Ignores the stack, spawn type and both flags; Minecraft applies the stack's entity data
        // and surface alignment.
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        return level.addFreshEntity(entity) ? entity : null;
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getDescriptionId() {
        return "entity." + BuiltInRegistries.ENTITY_TYPE.getKey(this).toLanguageKey();
    }

    @Override
    public String toString() { return getDescriptionId(); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * These two record nothing, unlike Minecraft's builder, which stores the tracking range
         * and interval.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }

        public Builder<T> updateInterval(int interval) { return this; }

        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height); }
    }
}
