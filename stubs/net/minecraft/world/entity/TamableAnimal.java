// Stand-in for Minecraft's TamableAnimal: keeps its owner and whether it was ordered to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void tame(Player player) { setOwnerUUID(player.getUUID()); }

    /**
     * Here any owner counts as tame; Minecraft keeps a separate tame flag that setOwnerUUID does
     * not set.
     */
    public boolean isTame() { return ownerUUID != null; }

    public UUID getOwnerUUID() { return ownerUUID; }

    public void setOwnerUUID(UUID uuid) { ownerUUID = uuid; }

    public LivingEntity getOwner() { return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID); }

    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(ownerUUID); }

    public boolean isOrderedToSit() { return orderedToSit; }

    public void setOrderedToSit(boolean value) { orderedToSit = value; }
}
