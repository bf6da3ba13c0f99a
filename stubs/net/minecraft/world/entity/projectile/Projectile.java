// Stand-in for Minecraft's Projectile: moves by its delta movement each tick and hits the first entity its path enters.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }

    public void setOwner(Entity value) { owner = value; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        Vec3 direction = new Vec3(-Math.sin(yRot * rad) * Math.cos(xRot * rad), -Math.sin((xRot + zRot) * rad),
                Math.cos(yRot * rad) * Math.cos(xRot * rad));
        // Inaccuracy and the shooter's own motion are ignored; vanilla adds a random spread and
        // the shooter's movement to the velocity.
        setDeltaMovement(direction.normalize().scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        // Vanilla traces the path against blocks and entities; this takes the entity nearest the
        // start point inside the swept box grown by 0.3, skipping the owner and other projectiles,
        // and never hits blocks.
        Entity hit = level().getEntities(this, getBoundingBox().expandTowards(motion).inflate(0.3)).stream()
                .filter(e -> e != owner && !(e instanceof Projectile))
                .min(Comparator.comparingDouble(e -> e.position().distanceTo(from)))
                .orElse(null);
        setPos(from.x + motion.x, from.y + motion.y, from.z + motion.z);
        if (hit != null) onHit(new EntityHitResult(hit));
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
    }

    protected void onHitEntity(EntityHitResult result) {}

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}
}
