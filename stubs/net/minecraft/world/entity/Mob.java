// Stand-in for Minecraft's Mob: goals (stored, not run), a target, melee attack, looking and right-click.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {}

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity value) { target = value; }

    public boolean doHurtTarget(Entity target) {
        swinging = true;
        // Deals only the attack attribute; Minecraft adds enchantment damage, knockback and fire
        // aspect.
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** The host's right-click on this mob. */
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract; Minecraft first handles leads and name tags.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Always false here; Minecraft returns true for a mob riding another entity.
     */
    public boolean requiresCustomPersistence() { return false; }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    public void lookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        double dy = entity.getEyeY() - getEyeY();
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
        setXRot(rotlerp(getXRot(), pitch, maxPitchChange));
        setYRot(rotlerp(getYRot(), yaw, maxYawChange));
    }

    private static float rotlerp(float from, float to, float max) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, diff));
    }
}
