/*
 * Runs the server-side player hooks for a cultivation system. Each player tick reads the player's
 * QiData and applies realm and clan bonuses as max health and hidden status effects. It then
 * regenerates Qi, counts down the dash and poison-infusion timers, and applies meditation
 * restraints, particles and raw Qi refinement. Last, it sends a QiSyncPacket to that player and
 * saves through QiStorage. Per-player timers live in static UUID-keyed maps that skill code
 * reaches through the public static methods, and the damage hook reads the infusion timer to
 * poison whatever an infused player hits.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.cultivation.QiHerbCultivationHandler;
import com.example.wuxia_block.qi.network.QiSyncPacket;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class PlayerEvents {

    /**
     * Ticks since the last Qi regeneration; reset to 0 each time it reaches 20.
     */
    private static final HashMap<UUID, Integer> TIMER = new HashMap<>();
    /**
     * Remaining dash cooldown in ticks, counted down once per player tick, so 60 expires after 3
     * seconds.
     */
    private static final HashMap<UUID, Integer> DASH_COOLDOWN = new HashMap<>();
    private static final HashMap<UUID, Boolean> MEDITATING = new HashMap<>();
    private static final HashMap<UUID, Boolean> INIT = new HashMap<>();
    /**
     * Remaining poison-infusion ticks; while above 0 the player's hits poison their targets and
     * witch particles show around the player.
     */
    private static final HashMap<UUID, Integer> POISON_INFUSION = new HashMap<>();

    // --- API for Skills ---
    public static void setMeditating(UUID id, boolean value) { MEDITATING.put(id, value); }
    public static boolean isMeditating(UUID id) { return MEDITATING.getOrDefault(id, false); }

    public static int getDashCooldown(UUID id) { return DASH_COOLDOWN.getOrDefault(id, 0); }
    /**
     * Overwrites any remaining cooldown rather than adding to it.
     */
    public static void startDashCooldown(UUID id, int ticks) { DASH_COOLDOWN.put(id, ticks); }

    /**
     * Overwrites any remaining infusion time; the tick handler counts it down.
     */
    public static void activatePoisonInfusion(UUID id, int ticks) { POISON_INFUSION.put(id, ticks); }
    public static boolean hasPoisonInfusion(UUID id) { return POISON_INFUSION.getOrDefault(id, 0) > 0; }

    /**
     * Turns empty skill slots into empty strings before they go into the sync packet.
     */
    private static String safe(String s) { return s == null ? "" : s; }


    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Ticks for non-server players are ignored, so all logic and syncing run on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID id = player.getUUID();
        // Fetched once and changed in place; the same object is synced and saved at the end of
        // this tick.
        QiData data = QiStorage.get(player);

        // --- CULTIVATION STAT FEEDBACK ---
        // We use a 40-tick (2 second) refresh so effects feel constant
        int healthBonus = 0;
        int strengthBonus = 0;
        int resistanceBonus = 0;

        // Each realm maps to flat bonuses. For example, FOUNDATION gives 40 max health (20 + 20),
        // Strength II (amplifier 1) and Resistance I (amplifier 0). The health base is rewritten
        // every tick, so it follows realm changes at once.
        switch (data.getRealm()) {
            case MORTAL -> { healthBonus = 0; strengthBonus = 0; resistanceBonus = 0; }
            case NOVICE -> { healthBonus = 10; strengthBonus = 1; resistanceBonus = 0; }
            case FOUNDATION -> { healthBonus = 20; strengthBonus = 2; resistanceBonus = 1; }
            case CORE_FORMATION -> { healthBonus = 30; strengthBonus = 3; resistanceBonus = 2; }
            case NASCENT_SOUL -> { healthBonus = 40; strengthBonus = 4; resistanceBonus = 4; }
        }

        // Apply Max Health boost
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20 + healthBonus);

        // Apply Potion Effects for Strength and Resistance
        if (strengthBonus > 0) {
            // Effects last 40 ticks but are reapplied every tick, so they never lapse while the
            // realm holds. The two false flags make them non-ambient and hide their particles.
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 40, strengthBonus - 1, false, false));
        }
        if (resistanceBonus > 0) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40, resistanceBonus - 1, false, false));
        }


        // --- Poison clan perks ---
        if (data.getClan().equals("poison")) {
            // Each realm clears poison up to one amplifier higher than the realm before it, and
            // MORTAL has no case and keeps its poison. For example, a FOUNDATION player loses
            // Poison II (amplifier 1) but keeps Poison III.
            switch (data.getRealm()) {
                case NOVICE -> {
                    // Basic antidote - remove effect I
                    if (player.hasEffect(MobEffects.POISON)) {
                        MobEffectInstance effect = player.getEffect(MobEffects.POISON);
                        if (effect != null && effect.getAmplifier() <= 0) {
                            player.removeEffect(MobEffects.POISON);
                        }
                    }
                }
                case FOUNDATION -> {
                    // Strong antidote - remove effect II
                    if (player.hasEffect(MobEffects.POISON)) {
                        MobEffectInstance effect = player.getEffect(MobEffects.POISON);
                        if (effect != null && effect.getAmplifier() <= 1) {
                            player.removeEffect(MobEffects.POISON);
                        }
                    }
                }
                case CORE_FORMATION -> {
                    // Divine antidote - remove effect III
                    if (player.hasEffect(MobEffects.POISON)) {
                        MobEffectInstance effect = player.getEffect(MobEffects.POISON);
                        if (effect != null && effect.getAmplifier() <= 2) {
                            player.removeEffect(MobEffects.POISON);
                        }
                    }
                }
                case NASCENT_SOUL -> {
                    // Immortal antidote - remove all poison effects
                    player.removeEffect(MobEffects.POISON);
                }
            }
        }


        // --- Fist Cultivator Mining Speed (bare hand only) ---
        if (data.getClan().equals("fist") && player.getMainHandItem().isEmpty()) {
            // Amplifier 0 is Haste I, so MORTAL and NOVICE share the same boost. Holding any item
            // in the main hand stops the refresh, and the effect then runs out within 40 ticks.
            int hasteAmp = switch (data.getRealm()) {
                case MORTAL -> 0; // Haste I
                case NOVICE -> 0; // Haste I
                case FOUNDATION -> 1; // Haste II
                case CORE_FORMATION -> 2; // Haste III
                case NASCENT_SOUL -> 3; // Haste IV (ceiling, no Haste V)
            };
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 40, hasteAmp, false, false));
        }


        // --- Sound Path Speed ---

        if (data.getClan().equals("sound")) {

            // Same ladder as the fist clan: both of the lowest realms get Speed I.
            int amp = switch (data.getRealm()) {
                case MORTAL -> 0;
                case NOVICE -> 0;
                case FOUNDATION -> 1;        // Speed II
                case CORE_FORMATION -> 2;    // Speed III
                case NASCENT_SOUL -> 3;      // Speed IV
            };

            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 40, amp, false, false));
        }

        if (data.getClan().equals("demonic")) {

            // Fire Resistance always active
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 40, 0, false, false));

            // Regeneration scales with realm
            int regenAmp = switch (data.getRealm()) {
                // -1 marks no regeneration, and the check below skips the effect for it.
                case MORTAL -> -1; // none
                case NOVICE -> 0;           // Regeneration I
                case FOUNDATION -> 0;       // Regeneration I
                case CORE_FORMATION -> 1;   // Regeneration II
                case NASCENT_SOUL -> 2;     // Regeneration III
            };

            if (regenAmp >= 0) {
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 40, regenAmp, false, false));
            }

            // Strength increases at night (bloodthirsty vibe)
            if (!player.level().isDay()) {

                // At night this second Strength effect meets the realm one applied above, and
                // under vanilla effect merging the higher amplifier wins. So FOUNDATION rises from
                // Strength II to Strength IV, MORTAL gains Strength I, and NOVICE stays at
                // Strength I.
                int strengthAmp = switch (data.getRealm()) {
                    case MORTAL -> 0;
                    case NOVICE -> 0;
                    case FOUNDATION -> 3;       // Strength IV
                    case CORE_FORMATION -> 4;   // Strength V
                    case NASCENT_SOUL -> 5;     // Strength VI
                };

                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 40, strengthAmp, false, false));
            }
        }

        // --- QI REGEN & PATH PARTICLES ---
        if (!INIT.getOrDefault(id, false)) {
            INIT.put(id, true);
        }

        // Every 20 ticks Qi grows by a fiftieth of max Qi, at least 1: max Qi 100 gives 2, while
        // max Qi 30 gives 1 because 30 / 50 is 0.
        int time = TIMER.getOrDefault(id, 0) + 1;
        TIMER.put(id, time);
        if (time >= 20) {
            TIMER.put(id, 0);
            data.addQi(Math.max(1, data.getMaxQi() / 50));
        }

        // Handle Dash Cooldown
        int cd = DASH_COOLDOWN.getOrDefault(id, 0);
        // Stops at 0, so the cooldown never goes negative.
        if (cd > 0) DASH_COOLDOWN.put(id, cd - 1);

        // Handle Poison Infusion (The dripping effect)
        int poisonTime = POISON_INFUSION.getOrDefault(id, 0);
        // Counts down one tick at a time and sends two witch particles per tick while active.
        if (poisonTime > 0) {
            POISON_INFUSION.put(id, poisonTime - 1);
            // Show the player their poison is active
            player.serverLevel().sendParticles(ParticleTypes.WITCH, player.getX(), player.getY() + 1.0, player.getZ(), 2, 0.3, 0.4, 0.3, 0.0);
        }

        // --- MEDITATION EFFECTS & PATH FLAVOR ---
        if (isMeditating(id)) {
            // Passes true because this branch runs only while the player is meditating.
            QiHerbCultivationHandler.tick(player, true);
            // Horizontal velocity is zeroed every tick but vertical is kept, so the player can
            // still fall; fall distance is cleared each tick.
            player.setDeltaMovement(0, player.getDeltaMovement().y, 0);
            // Slowness amplifier 6 (Slowness VII) and blindness back up the movement lock, and
            // both are refreshed every tick while meditating.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 6, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false));
            player.fallDistance = 0;

            // Define particle spread based on Realm
            double spread = 1.2;
            int amount = 5;
            // Higher realms draw particles tighter and denser. NASCENT_SOUL sends 26 particles at
            // spread 0.12, against MORTAL's 4 at spread 1.3.
            switch (data.getRealm()) {
                case MORTAL -> { spread = 1.3; amount = 4; }
                case NOVICE -> { spread = 0.9; amount = 8; }
                case FOUNDATION -> { spread = 0.6; amount = 12; }
                case CORE_FORMATION -> { spread = 0.35; amount = 18; }
                case NASCENT_SOUL -> { spread = 0.12; amount = 26; }
            }

            // Realm 3+ gets extra ash before the path color
            if (data.getRealm() == CultivationRealm.CORE_FORMATION || data.getRealm() == CultivationRealm.NASCENT_SOUL) {
                player.serverLevel().sendParticles(ParticleTypes.ASH, player.getX(), player.getY() + 0.1, player.getZ(), 5, 0.6, 0.1, 0.6, 0.0);
            }

            // --- Path Particle Logic ---
            switch (data.getClan()) {
                case "sound" -> {
                    // Ethereal ENCHANT (Ethereal Resonance)
                    player.serverLevel().sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0, player.getZ(), amount, spread, spread, spread, 0.0);
                    if (data.getRealm() == CultivationRealm.NASCENT_SOUL) {
                        player.serverLevel().sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(), 2, 0.05, 0.05, 0.05, 0.0);
                    }
                }
                case "poison" -> {
                    // WITCH spores & ITEM_SLIME droplets
                    player.serverLevel().sendParticles(ParticleTypes.WITCH, player.getX(), player.getY() + 1.0, player.getZ(), amount, spread, spread, spread, 0.0);
                    // Half counts use integer division, so 5 particles give 2 droplets.
                    player.serverLevel().sendParticles(ParticleTypes.ITEM_SLIME, player.getX(), player.getY() + 0.7, player.getZ(), amount / 2, spread / 2, spread / 2, spread / 2, 0.0);
                }
                case "demonic" -> {
                    // High drift FLAME & dark SMOKE
                    player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1.0, player.getZ(), amount, spread, spread, spread, 0.01);
                    player.serverLevel().sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 1.2, player.getZ(), amount / 2, spread / 2, spread / 2, spread / 2, 0.0);


                    // The ASH adds a sense of "decay" to the meditation
                    player.serverLevel().sendParticles(ParticleTypes.ASH, player.getX(), player.getY() + 0.8, player.getZ(),
                            amount / 2, spread, spread, spread, 0.0);

                    player.serverLevel().sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1.0, player.getZ(),
                            6, 0.3, 0.6, 0.3, 0.0);

                }
                case "fist" -> {
                    // CRIT & grounded CLOUD dust
                    player.serverLevel().sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 1.0, player.getZ(), amount, spread, spread, spread, 0.0);
                    player.serverLevel().sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.5, player.getZ(), amount / 2, spread / 2, 0.1, spread / 2, 0.0);
                }

            }

            // Passive raw Qi accumulation (1 Raw Qi every 2 seconds)
            if (player.tickCount % 40 == 0) {
                // Timed by the player's own tickCount, not by TIMER.
                data.addRawQi(1);
            }

            // Refinement logic: 1:1 conversion rate (Active while meditating)
            if (data.getRawQi() > 0 && player.tickCount % 20 == 0) {
                // Every 20 ticks up to 25 raw Qi move into max Qi: 30 raw leaves 5 and adds 25 to
                // max Qi. On ticks divisible by 40, the point added just above is already
                // included.
                int raw = data.getRawQi();
                int convert = Math.min(25, raw); // Converts up to 25 Raw Qi per second
                data.setRawQi(raw - convert);
                data.setMaxQi(data.getMaxQi() + convert);
            }

        }

        // Final Network Sync
        PacketDistributor.sendToPlayer(
                player,
                new QiSyncPacket(
                        data.getQi(),
                        data.getMaxQi(),
                        data.getRawQi(),
                        data.getRealm().name(),
                        data.getClan(),
                        safe(data.getSkillInSlot(0)),
                        safe(data.getSkillInSlot(1)),
                        safe(data.getSkillInSlot(2)),
                        safe(data.getSkillInSlot(3))
                )
        );

        // Persists this tick's changes through QiStorage every tick, after the sync packet has
        // gone out.
        QiStorage.save(player);

    }

    // --- POISON INFUSION HIT LOGIC ---
    @SubscribeEvent
    public void onHit(LivingDamageEvent.Post event) {
        // Only damage whose causing entity is a server player counts.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        UUID id = player.getUUID();
        // A hit does not use up the infusion; only the tick handler shortens it.
        if (POISON_INFUSION.getOrDefault(id, 0) <= 0) return;

        // The Post event fires after damage is dealt. Poison strength and length scale with the
        // attacker's realm, so a FOUNDATION attacker gives Poison II for 140 ticks (7 seconds),
        // while MORTAL and NOVICE both give Poison I.
        if (event.getEntity() instanceof LivingEntity target) {
            QiData data = QiStorage.get(player);
            // Higher realm = Stronger poison effect
            int amplifier = switch (data.getRealm()) {
                case NASCENT_SOUL -> 3;
                case CORE_FORMATION -> 2;
                case FOUNDATION -> 1;
                default -> 0;
            };

            int duration = switch (data.getRealm()) {
                case NASCENT_SOUL -> 240;
                case CORE_FORMATION -> 180;
                case FOUNDATION -> 140;
                case NOVICE -> 100;
                case MORTAL -> 60;
                default -> 100;
            };

            // Uses the constructor's default flags, so unlike the self-buffs this effect shows its
            // particles.
            target.addEffect(new MobEffectInstance(MobEffects.POISON, duration, amplifier));
            player.serverLevel().sendParticles(ParticleTypes.WITCH, target.getX(), target.getY() + 1, target.getZ(), 8, 0.3, 0.5, 0.3, 0.0);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Saves on logout so the final state is stored.
        if (event.getEntity() instanceof ServerPlayer player) QiStorage.save(player);
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Calls QiStorage.get for its effect at login; the returned data is not used here.
        if (event.getEntity() instanceof ServerPlayer player) QiStorage.get(player);
    }
}
