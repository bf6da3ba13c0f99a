/*
 * Base for tameable, animated spirit beasts that gain XP, level up, can turn into another entity
 * type, and are knocked out instead of dying. Level, XP, stage and status flags live in synced
 * entity data, are saved to NBT, and are pushed to the owner through a packet by syncToClient.
 * addXP loops through levelUp, which rescales attributes with applyLevelStats from the subclass's
 * base stats. evolveInto builds the next form, copies progress onto it and points the owner's
 * QiData entry at it. tick runs serverTick once every 20 ticks, and that drives the knockout
 * revive countdown.
 */
package com.example.wuxia_block.qi.entity;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.network.SyncSpiritBeastPacket;
import com.example.wuxia_block.wuxia_block;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class SpiritBeastEntity extends TamableAnimal implements GeoEntity {

    /**
     * Defaults for these keys are set in defineSynchedData, and addAdditionalSaveData writes each
     * one under its own tag name.
     */
    protected static final EntityDataAccessor<Integer> LEVEL =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.INT);

    protected static final EntityDataAccessor<Integer> XP =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.INT);

    protected static final EntityDataAccessor<Integer> MAX_XP =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.INT);

    protected static final EntityDataAccessor<Integer> CULTIVATION_STAGE =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.INT);

    protected static final EntityDataAccessor<Boolean> EVOLVING =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.BOOLEAN);
    protected static final EntityDataAccessor<Boolean> SITTING =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Counts serverTick calls, which come once per 20 ticks, not single ticks.
     */
    protected static final EntityDataAccessor<Integer> REVIVE_TIMER =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.INT);

    protected static final EntityDataAccessor<Boolean> KNOCKED_OUT =
            SynchedEntityData.defineId(SpiritBeastEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Ticks since the last serverTick; reset to 0 when it reaches 20 on the server.
     */
    protected int tickCounter;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected SpiritBeastEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /* ========================================================= */
    /* ABSTRACTS */
    /* ========================================================= */

    protected abstract BeastStats getBaseStats();

    /**
     * Null means this is the final form; canEvolve only checks for null.
     */
    @Nullable
    protected abstract EntityType<? extends SpiritBeastEntity> getNextEvolution();

    /**
     * Called last in registerGoals, so subclass goals are added after the shared ones.
     */
    protected abstract void registerSpiritGoals();

    /**
     * Middle part of every animation key: a name N gives animation.N.attack, animation.N.walk and
     * animation.N.idle.
     */
    protected abstract String animationName();

    /**
     * Used as the key in the owner's QiData, which allows one beast per type, and sent as name()
     * in the sync packet.
     */
    protected abstract SpiritBeastType getSpiritType();


    /**
     * Hook run every tick on both sides, after the attack animation timer is updated.
     */
    protected void spiritTick() {}

    protected void onLevelUp() {}

    /**
     * Runs on the old beast after the new form has been added and before the old one is discarded.
     */
    protected void onEvolution() {}

    /* =========================================================
       SYNCED DATA
       ========================================================= */

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);

        // A fresh beast starts at level 1 with 0 of 100 XP, which matches calculateNextLevelXP for
        // level 1.
        builder.define(LEVEL, 1);
        builder.define(XP, 0);
        builder.define(MAX_XP, 100);
        builder.define(CULTIVATION_STAGE, 0);
        builder.define(EVOLVING, false);
        builder.define(SITTING, false);
        builder.define(REVIVE_TIMER, 0);
        builder.define(KNOCKED_OUT, false);
    }

    public int getLevel() { return entityData.get(LEVEL); }

    public int getXP() { return entityData.get(XP); }

    public int getMaxXP() { return entityData.get(MAX_XP); }

    public int getCultivationStage() { return entityData.get(CULTIVATION_STAGE); }

    public boolean isEvolving() { return entityData.get(EVOLVING); }

    /**
     * Answers from SITTING, which setOrderedToSit and readAdditionalSaveData keep up to date.
     */
    public boolean isInSittingPose() { return entityData.get(SITTING); }

    public int getReviveTimer() { return entityData.get(REVIVE_TIMER); }

    public boolean isKnockedOut() { return entityData.get(KNOCKED_OUT); }

    public void setLevel(int level) { entityData.set(LEVEL, level); }

    public void setXP(int xp) { entityData.set(XP, xp); }

    public void setMaxXP(int maxXp) { entityData.set(MAX_XP, maxXp); }

    public void setCultivationStage(int stage) { entityData.set(CULTIVATION_STAGE, stage); }

    public void setEvolving(boolean evolving) { entityData.set(EVOLVING, evolving); }

    public void setSitting(boolean sitting) { entityData.set(SITTING, sitting); }

    @Override
    public void setOrderedToSit(boolean sit) {
        // Sets both the base sit order used by the sit goal and the synced SITTING flag, so the AI
        // and the pose agree.
        super.setOrderedToSit(sit);
        setSitting(sit);
    }

    public void setReviveTimer(int timer) {
        entityData.set(REVIVE_TIMER, timer);
    }

    public void setKnockedOut(boolean value) {
        entityData.set(KNOCKED_OUT, value);
    }

    /* =========================================================
       XP + LEVELING
       ========================================================= */

    public void addXP(int amount) {

        // Zero or negative amounts are ignored, so this never lowers XP.
        if (amount <= 0) return;

        int xp = getXP() + amount;

        // Loops so that one large gain can cross several levels; getMaxXP is read again each pass
        // because levelUp raises it. For example, at level 1 (max 100), adding 250 leaves 150 at
        // level 2 (max 140), then 10 at level 3 (max 180).
        while (xp >= getMaxXP()) {
            xp -= getMaxXP();
            levelUp();
            if (isRemoved()) return; // evolved: the new form holds the progress
        }

        // The leftover XP is stored and the owner is synced once, after all level-ups.
        setXP(xp);
        syncToClient();
    }

    /**
     * The order is fixed: the level rises first, so that calculateNextLevelXP and applyLevelStats
     * see the new level; then the beast heals, then the subclass hook runs.
     */
    protected final void levelUp() {

        setLevel(getLevel() + 1);
        setMaxXP(calculateNextLevelXP());
        applyLevelStats();
        this.heal(getMaxHealth());
        onLevelUp();

        syncToClient();
    }

    protected int calculateNextLevelXP() {
        // Grows linearly, 100 at level 1 plus 40 per level; level 5 needs 260.
        return 100 + ((getLevel() - 1) * 40);
    }

    protected final void applyLevelStats() {

        BeastStats stats = getBaseStats();
        // Adds 10% per level above 1. At level 6 the multiplier is 1.5, so a base of 20 health
        // becomes 30.
        double multiplier = 1.0 + ((getLevel() - 1) * 0.1);

        AttributeInstance maxHealth = this.getAttribute(Attributes.MAX_HEALTH);
        AttributeInstance attack = this.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance defense = this.getAttribute(Attributes.ARMOR);
        AttributeInstance speed = this.getAttribute(Attributes.MOVEMENT_SPEED);

        // Attributes the entity lacks are skipped rather than failing.
        if (maxHealth != null)
            maxHealth.setBaseValue(stats.maxHealth() * multiplier);

        if (attack != null)
            attack.setBaseValue(stats.attackDamage() * multiplier);

        if (defense != null)
            defense.setBaseValue(stats.armor() * multiplier);

        // Speed takes the base value unscaled at every level.
        if (speed != null)
            speed.setBaseValue(stats.movementSpeed());

        // Refills health to the new maximum; readAdditionalSaveData puts the saved health back
        // afterwards.
        this.setHealth(this.getMaxHealth());
    }

    /* =========================================================
       ANIMATION
       ========================================================= */

    protected boolean attacking = false;
    /**
     * Ticks left to show the attack clip. doHurtTarget and event 4 set it to 20, and tick counts
     * it down.
     */
    protected int attackAnimationTicks = 0;

    /**
     * Attack takes priority: while attacking, the attack clip plays once; otherwise the walk or
     * idle clip loops, depending on movement.
     */
    private <T extends GeoEntity> PlayState animationPredicate(AnimationState<T> state) {

        if (attacking) {
            state.setAnimation(RawAnimation.begin().thenPlay("animation." + animationName() + ".attack"));
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {
            state.setAnimation(RawAnimation.begin().thenLoop("animation." + animationName() + ".walk"));
        } else {
            state.setAnimation(RawAnimation.begin().thenLoop("animation." + animationName() + ".idle"));
        }

        return PlayState.CONTINUE;
    }

    /* =========================================================
       TICK
       ========================================================= */

    @Override
    public void tick() {

        super.tick();
        // Incremented on both sides, but only the server resets it and runs serverTick.
        tickCounter++;

        // Runs on both sides, so the client, started by event 4, also ends the attack clip after
        // 20 ticks.
        if (attacking) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0)
                attacking = false;
        }
        // Runs before the server batch on every tick.
        spiritTick();

        if (!this.level().isClientSide && tickCounter >= 20) {
            tickCounter = 0;
            serverTick();
        }


    }

    protected void serverTick() {

        // With 1200 set by enterKnockout and one decrement per serverTick, revival comes after
        // 24000 ticks, or 20 minutes at 20 ticks per second. Revival fires only on the call that
        // brings the timer to 0, and a timer already at 0 does nothing.
        if (getReviveTimer() > 0) {
            setReviveTimer(getReviveTimer() - 1);
            if (getReviveTimer() <= 0) {
                reviveSpiritBeast();
                syncToClient();
            }
        }
    }

    /* =========================================================
       SAVE / LOAD
       ========================================================= */

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);

        // These tag names must match the ones read in readAdditionalSaveData.
        tag.putInt("Level", getLevel());
        tag.putInt("XP", getXP());
        tag.putInt("MaxXP", getMaxXP());
        tag.putInt("Cultivation", getCultivationStage());
        tag.putBoolean("Evolving", isEvolving());
        tag.putInt("ReviveTimer", getReviveTimer());
        tag.putBoolean("SpiritSit", isInSittingPose());
        tag.putBoolean("KnockedOut", isKnockedOut());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        setLevel(tag.getInt("Level"));
        setXP(tag.getInt("XP"));
        setMaxXP(tag.getInt("MaxXP"));
        setCultivationStage(tag.getInt("Cultivation"));
        setEvolving(tag.getBoolean("Evolving"));
        setReviveTimer(tag.getInt("ReviveTimer"));
        setSitting(tag.getBoolean("SpiritSit"));
        setKnockedOut(tag.getBoolean("KnockedOut"));

        float health = getHealth(); // as saved
        // applyLevelStats rebuilds the attributes from the loaded level and fills health to the
        // maximum, so the health read just before it is written back to keep the saved value.
        applyLevelStats();
        setHealth(health);
    }

    /* =========================================================
       AI
       ========================================================= */

    @Override
    protected final void registerGoals() {

        // A lower number means higher priority: floating, sitting and following the owner come
        // before melee, wandering and looking at players.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.2D, 6.0F, 2.0F));

        // Targets come only from the owner's fights: whatever hurt the owner, then whatever the
        // owner attacked.
        this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));

        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // Subclass goals are added after all shared goals, so they can reuse or fill the remaining
        // priorities.
        registerSpiritGoals();
    }

    @Override
    public boolean doHurtTarget(Entity target) {

        // Starts the 20-tick attack clip on the server, and entity event 4 starts it on clients
        // through handleEntityEvent.
        this.attacking = true;
        this.attackAnimationTicks = 20;
        this.level().broadcastEntityEvent(this, (byte) 4); // the client plays the attack too

        boolean success = super.doHurtTarget(target);

        // 20 XP is granted only when this hit leaves the target at zero health or less.
        if (success && target instanceof LivingEntity living) {
            if (living.getHealth() <= 0.0F) {
                this.addXP(20);
            }
        }

        return success;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 4 is handled here and not passed on; every other id goes to the base handler.
        if (id == 4) {
            this.attacking = true;
            this.attackAnimationTicks = 20;
        } else super.handleEntityEvent(id);
    }
    @Override
    public boolean hurt(DamageSource source, float amount) {

        // While knocked out, only damage that bypasses invulnerability gets through; any other hit
        // is refused with false.
        if (isKnockedOut() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;

        return super.hurt(source, amount);
    }
    @Override
    public void die(DamageSource source) {

        // a lethal hit, after armour and invulnerability, knocks out; the void or /kill still kills
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            super.die(source);
            return;
        }

        // The beast stays in the world instead of dying.
        enterKnockout();
    }
    protected void enterKnockout() {

        setKnockedOut(true);
        // 1200 serverTick calls come to 20 minutes.
        setReviveTimer(20 * 60); // counted down once per serverTick

        // Keeping 1 health holds the beast alive, and hurt blocks ordinary damage until it
        // revives.
        this.setHealth(1.0F);

        this.setOrderedToSit(true); // 🔥 FREEZE
        this.navigation.stop();

        // Drops its target and stops moving so the knocked-out beast does not keep fighting.
        this.setTarget(null);

        syncToClient();
    }

    protected void reviveSpiritBeast() {

        setKnockedOut(false);
        // Heals to full and clears the sit order, so the beast can follow and fight again.
        this.heal(this.getMaxHealth());

        this.setOrderedToSit(false);

        syncToClient();
    }
    /* =========================================================
       TAMING
       ========================================================= */

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {

        ItemStack stack = player.getItemInHand(hand);

        // Only an untamed beast accepts the ramen. Outside creative mode, one item is used on
        // every attempt on both sides, even when the roll fails or the type is refused.
        if (!this.isTame() && stack.is(wuxia_block.SPIRIT_BEAST_RAMEN.get())) {

            if (!player.getAbilities().instabuild)
                stack.shrink(1);

            if (!this.level().isClientSide) {

                // A one-in-three chance per attempt.
                if (this.random.nextInt(3) == 0) {

                    QiData data = QiStorage.get(player.getUUID());

                    // only one beast per type
                    if (data.hasBeast(getSpiritType())) {
                        // Ends the interaction without taming, so the owner keeps one beast per
                        // type.
                        player.sendSystemMessage(Component.literal("§cYou already own this beast type."));
                        return InteractionResult.SUCCESS;
                    }

                    // 🔥 TAME
                    this.tame(player);

                    // 🔥 REGISTER
                    data.setSpiritBeast(getSpiritType(), this.getUUID());

                    syncToClient();

                    System.out.println("REGISTERED " + getSpiritType() + " " + getUUID());

                    // 🔥 DEFAULT SIT
                    this.setOrderedToSit(true);
                    this.navigation.stop();
                    this.setTarget(null);

                    // Bytes 7 and 6 are the standard tame-success and tame-failure events, which
                    // show heart or smoke particles on clients.
                    this.level().broadcastEntityEvent(this, (byte) 7);

                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6);
                }
            }

            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // The owner right-clicking with anything else toggles sitting on the server; the client
        // also reports SUCCESS.
        if (this.isTame() && this.isOwnedBy(player)) {

            if (!this.level().isClientSide) {
                this.setOrderedToSit(!this.isOrderedToSit());
                this.navigation.stop();
            }

            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    /* =========================================================
       EVOLUTION
       ========================================================= */

    protected final void evolveInto(EntityType<? extends SpiritBeastEntity> nextType) {

        // Runs only on a server level whose owner is an online server player; otherwise nothing
        // changes.
        if (this.level().isClientSide) return;
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        if (!(this.getOwner() instanceof ServerPlayer player)) return;

        // If the next type can't be created, the old beast stays as it is.
        SpiritBeastEntity newBeast = nextType.create(serverLevel);
        if (newBeast == null) return;

        // 🔥 POSITION
        newBeast.moveTo(this.getX(), this.getY(), this.getZ(),
                this.getYRot(), this.getXRot());

        // 🔥 TAME NEW ENTITY
        newBeast.tame(player);
        newBeast.setOwnerUUID(player.getUUID());

        // 🔥 COPY STATS
        this.copyProgressTo(newBeast);

        // 🔥 QIDATA UPDATE (same type → update UUID)
        QiData data = QiStorage.get(player.getUUID());

        // Keyed by the old beast's type, so the old UUID in this slot is overwritten.
        data.setSpiritBeast(this.getSpiritType(), newBeast.getUUID());

        // 🔥 ADD ENTITY
        serverLevel.addFreshEntity(newBeast);

        // Synced after addFreshEntity, so the owner receives the new form's stats.
        newBeast.syncToClient();

        onEvolution();

        // 🔥 REMOVE OLD
        this.discard();
    }

    protected boolean canEvolve() {
        return getNextEvolution() != null;
    }

    protected void tryEvolution() {

        if (!canEvolve()) return;
        // EVOLVING blocks re-entry, for example if a hook run during evolveInto calls tryEvolution
        // again.
        if (isEvolving()) return;

        setEvolving(true);
        evolveInto(getNextEvolution());
        // On success this resets the flag on the old, already discarded beast; the new form's flag
        // keeps the default false.
        setEvolving(false);
    }

    /* =========================================================
       HELPERS
       ========================================================= */

    public void giveXP(int amount) {
        // Public entry point that adds XP through addXP.
        addXP(amount);
    }

    /**
     * Copies progress and owner only; health, knockout and revive state are not carried over.
     */
    protected void copyProgressTo(SpiritBeastEntity other) {

        other.setLevel(this.getLevel());
        other.setXP(this.getXP());
        other.setMaxXP(this.getMaxXP());
        other.setCultivationStage(this.getCultivationStage());
        other.setOwnerUUID(this.getOwnerUUID());
        other.applyLevelStats();
    }

    public void setLevelFromCommand(int level) {
        // Same steps as levelUp, but it jumps straight to the given level and leaves current XP
        // untouched.
        setLevel(level);
        setMaxXP(calculateNextLevelXP());
        applyLevelStats();
        heal(getMaxHealth());
        onLevelUp();
        syncToClient();
    }
    public boolean canFight() {
        // Based on the revive timer, not KNOCKED_OUT; serverTick clears both at once when the
        // timer runs out.
        return getReviveTimer() <= 0;
    }

    protected void syncToClient() {

        // Sends nothing from the client or for a removed beast.
        if (this.level().isClientSide || this.isRemoved()) return;

        // Beasts without an online owner skip syncing.
        if (!(this.getOwner() instanceof ServerPlayer player)) return;

        AttributeInstance attackAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
        // Uses the full attribute value, modifiers included, or 0 if the attribute is missing.
        float damage = attackAttr != null ? (float) attackAttr.getValue() : 0;

        PacketDistributor.sendToPlayer(player,
                new SyncSpiritBeastPacket(
                        getSpiritType().name(),
                        getName().getString(),
                        getLevel(),
                        getXP(),
                        getMaxXP(),
                        getHealth(),
                        getMaxHealth(),
                        damage,
                        !isKnockedOut()
                )
        );
    }
    /* =========================================================
       GECKOLIB
       ========================================================= */

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 5-tick blend between clips, driven by animationPredicate.
        controllers.add(new AnimationController<>(this, "MainController", 5, this::animationPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Returns null, so breeding yields no offspring.
        return null;
    }


}
