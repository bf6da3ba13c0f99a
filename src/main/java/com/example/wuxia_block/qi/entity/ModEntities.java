/*
 * Declares the deferred entity type registry for the wuxia_block namespace, with one holder for
 * each mob, projectile and display entity. Each holder's builder lambda runs only when the
 * registry event fires after ENTITIES has been added to the mod event bus. Calling get() on a
 * holder before then fails because it is not yet bound. Hostile humanoids share a 0.6 by 1.95
 * hitbox in MONSTER. The merchant, spirit beasts, boar, hyrax and meditation player are CREATURE,
 * so natural spawning counts them against the passive cap.
 */
package com.example.wuxia_block.qi.entity;

import com.example.wuxia_block.qi.client.meditation.MeditationPlayerEntity;
import com.example.wuxia_block.qi.entity.boss.DemonicClanBossEntity;
import com.example.wuxia_block.qi.entity.boss.FistClanBossEntity;
import com.example.wuxia_block.qi.entity.boss.PoisonClanBossEntity;
import com.example.wuxia_block.qi.entity.boss.SoundClanBossEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyDiscipleEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyGodEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyWarriorEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixCelestialEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixGodEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.PhoenixSolarEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeGodEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeKingEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.SnakeVenomEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerAdultEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerGodEntity;
import com.example.wuxia_block.qi.entity.spirit_beast.TigerOldEntity;
import com.example.wuxia_block.shop.entity.MerchantEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {

    /**
     * Every id registered below becomes wuxia_block:<name>, and each builder passes the same name
     * to build.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(Registries.ENTITY_TYPE, "wuxia_block");

    /**
     * sized takes width then height in blocks. 0.6 by 1.95 is the vanilla zombie-sized humanoid
     * box, used by the bandit and the disciples and bosses below.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BanditEntity>> BANDIT =
        ENTITIES.register("bandit", () ->
            EntityType.Builder.of(BanditEntity::new, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .build("bandit")
        );

    /* Poison Disciple */
    public static final DeferredHolder<EntityType<?>, EntityType<PoisonDiscipleEntity>> POISON_DISCIPLE =
        ENTITIES.register("poison_disciple", () ->
            EntityType.Builder.of(PoisonDiscipleEntity::new, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .build("poison_disciple")
        );

        /**
         * The constructor reference must accept the EntityType and Level pair that the builder's
         * factory supplies, which matches the DemonicDiscipleEntity constructor.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<DemonicDiscipleEntity>> DEMONIC_DISCIPLE =
        ENTITIES.register("demonic_disciple", () ->
            EntityType.Builder.of(DemonicDiscipleEntity::new, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .build("demonic_disciple")
        );

        /**
         * The sound disciple uses the same humanoid box and MONSTER category as the other
         * disciples.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<SoundDiscipleEntity>> SOUND_DISCIPLE =
        ENTITIES.register("sound_disciple", () ->
            EntityType.Builder.of(SoundDiscipleEntity::new, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .build("sound_disciple")
        );

        /**
         * The fist disciple's registry name must stay fist_disciple, since the builder name and
         * any data keyed on this id use it.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<FistDiscipleEntity>> FIST_DISCIPLE =
            ENTITIES.register("fist_disciple", () ->
                EntityType.Builder.of(FistDiscipleEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("fist_disciple")
            );

            /**
             * The clan bosses reuse the ordinary humanoid hitbox, so a boss takes up no more space
             * than a disciple.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<PoisonClanBossEntity>> POISON_CLAN_BOSS =
            ENTITIES.register("poison_clan_boss", () ->
                EntityType.Builder.of(PoisonClanBossEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("poison_clan_boss")
            );

            /**
             * The sound clan boss is registered the same way as the poison boss, differing only in
             * class and name.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<SoundClanBossEntity>> SOUND_CLAN_BOSS =
            ENTITIES.register("sound_clan_boss", () ->
                EntityType.Builder.of(SoundClanBossEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("sound_clan_boss")
            );

            /**
             * The demonic clan boss is a MONSTER with the 0.6 by 1.95 box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<DemonicClanBossEntity>> DEMONIC_CLAN_BOSS =
            ENTITIES.register("demonic_clan_boss", () ->
                EntityType.Builder.of(DemonicClanBossEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("demonic_clan_boss")
            );

            /**
             * The fist clan boss is the last of the four boss types, all of which share the same
             * builder settings.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<FistClanBossEntity>> FIST_CLAN_BOSS =
            ENTITIES.register("fist_clan_boss", () ->
                EntityType.Builder.of(FistClanBossEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("fist_clan_boss")
            );

        /**
         * Unlike the disciples and bosses, the merchant is in CREATURE, so natural spawning counts
         * it against the passive cap instead of the monster cap.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<MerchantEntity>> MERCHANT =
        ENTITIES.register("merchant", () ->
            EntityType.Builder.of(MerchantEntity::new, MobCategory.CREATURE)
                .sized(0.6f, 1.95f)
                .build("merchant")
        );
    /**
     * Wukong is registered as a MONSTER with the humanoid box, separately from the CREATURE monkey
     * types below.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WukongEntity>> WUKONG =
        ENTITIES.register("wukong", () ->
            EntityType.Builder.of(WukongEntity::new, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .build("wukong")
        );

        /**
         * The explicit type argument fixes the builder's generic type for the projectile
         * constructor reference. clientTrackingRange(4) is measured in chunks, and
         * updateInterval(10) sends position updates every 10 ticks for this small 0.25 cube.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<PoisonProjectileEntity>> POISON_PROJECTILE =
            ENTITIES.register("poison_projectile", () ->
                EntityType.Builder.<PoisonProjectileEntity>of(PoisonProjectileEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("poison_projectile")
            );
    /* spirit beast */
        public static final DeferredHolder<EntityType<?>, EntityType<MonkeyEntity>> MONKEY =
            ENTITIES.register("monkey", () ->
                EntityType.Builder.of(MonkeyEntity::new, MobCategory.CREATURE)
                    .sized(0.8f, 1.0f)
                    .build("monkey")
            );  

        /**
         * The monkey disciple keeps the 0.8 width of the base monkey but rises from 1.0 to 1.8
         * blocks tall.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<MonkeyDiscipleEntity>> MONKEY_DISCIPLE =
            ENTITIES.register("monkey_disciple", () ->
                EntityType.Builder.of(MonkeyDiscipleEntity::new, MobCategory.CREATURE)
                    .sized(0.8f, 1.8f)
                    .build("monkey_disciple")
            );

            /**
             * The monkey warrior shares the monkey disciple's 0.8 by 1.8 box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<MonkeyWarriorEntity>> MONKEY_WARRIOR =
            ENTITIES.register("monkey_warrior", () ->
                EntityType.Builder.of(MonkeyWarriorEntity::new, MobCategory.CREATURE)
                    .sized(0.8f, 1.8f)
                    .build("monkey_warrior")
            );

            /**
             * The monkey god widens to 1.0 by 2.2. Every snake, tiger and phoenix type below
             * reuses that same box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<MonkeyGodEntity>> MONKEY_GOD =
            ENTITIES.register("monkey_god", () ->
                EntityType.Builder.of(MonkeyGodEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("monkey_god")
            );

            /**
             * The base snake already uses the full 1.0 by 2.2 box, so hitbox size does not
             * distinguish the snake tiers.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<SnakeEntity>> SNAKE =
            ENTITIES.register("snake", () ->
                EntityType.Builder.of(SnakeEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("snake")
            );
            /**
             * The venom snake is a CREATURE with the shared 1.0 by 2.2 box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<SnakeVenomEntity>> SNAKE_VENOM =
            ENTITIES.register("snake_venom", () ->
                EntityType.Builder.of(SnakeVenomEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("snake_venom")
            );

            /**
             * The snake king is registered with the same settings as the other snake tiers.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<SnakeKingEntity>> SNAKE_KING =
            ENTITIES.register("snake_king", () ->
                EntityType.Builder.of(SnakeKingEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("snake_king")
            );

            /**
             * The snake god is the last snake tier and uses the same box and category as the tiers
             * above.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<SnakeGodEntity>> SNAKE_GOD =
            ENTITIES.register("snake_god", () ->
                EntityType.Builder.of(SnakeGodEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("snake_god")
            );

            /**
             * All four tiger tiers share the 1.0 by 2.2 box and CREATURE category.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<TigerEntity>> TIGER =
            ENTITIES.register("tiger", () ->
                EntityType.Builder.of(TigerEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("tiger")
            );

            /**
             * The adult tiger's registry name is tiger_adult, matching the builder name.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<TigerAdultEntity>> TIGER_ADULT =
            ENTITIES.register("tiger_adult", () ->
                EntityType.Builder.of(TigerAdultEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("tiger_adult")
            );

            /**
             * The old tiger is registered like the other tiger tiers.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<TigerOldEntity>> TIGER_OLD =
            ENTITIES.register("tiger_old", () ->
                EntityType.Builder.of(TigerOldEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("tiger_old")
            );

            /**
             * The tiger god closes the tiger line with unchanged builder settings.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<TigerGodEntity>> TIGER_GOD =
            ENTITIES.register("tiger_god", () ->
                EntityType.Builder.of(TigerGodEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("tiger_god")
            );

            /**
             * All four phoenix tiers use the 1.0 by 2.2 box, even though the other beast lines
             * vary in category or size elsewhere.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<PhoenixEntity>> PHOENIX =
            ENTITIES.register("phoenix", () ->
                EntityType.Builder.of(PhoenixEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("phoenix")
            );

            /**
             * The solar phoenix is a CREATURE with the shared phoenix box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<PhoenixSolarEntity>> PHOENIX_SOLAR =
            ENTITIES.register("phoenix_solar", () ->
                EntityType.Builder.of(PhoenixSolarEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("phoenix_solar")
            );

            /**
             * The celestial phoenix is registered with the same settings as the other phoenix
             * tiers.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<PhoenixCelestialEntity>> PHOENIX_CELESTIAL =
            ENTITIES.register("phoenix_celestial", () ->
                EntityType.Builder.of(PhoenixCelestialEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("phoenix_celestial")
            );

            /**
             * The phoenix god is the last phoenix tier, and the wild boar follows with its own
             * wider-than-tall box.
             */
            public static final DeferredHolder<EntityType<?>, EntityType<PhoenixGodEntity>> PHOENIX_GOD =
            ENTITIES.register("phoenix_god", () ->
                EntityType.Builder.of(PhoenixGodEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 2.2f)
                    .build("phoenix_god")
            );
        /* wild boar */
            public static final DeferredHolder<EntityType<?>, EntityType<WildBoarEntity>> WILD_BOAR =
            ENTITIES.register("wild_boar", () ->
                EntityType.Builder.of(WildBoarEntity::new, MobCategory.CREATURE)
                    .sized(1.2f, 1.1f) // boar is wider than tall
                    .build("wild_boar")
            );
    // meditation player and hyrax entity
            public static final DeferredHolder<EntityType<?>, EntityType<MeditationPlayerEntity>> MEDITATION_PLAYER =
            ENTITIES.register("meditation_player", () ->
                EntityType.Builder.of(MeditationPlayerEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .clientTrackingRange(8)
                        .updateInterval(1)
                    .build("meditation_player")
            );
            /**
             * This holder is typed as a plain Supplier. Because DeferredHolder implements
             * Supplier, callers can still use get(), but through this field they cannot reach the
             * holder's registry key or id accessors.
             */
            public static final Supplier<EntityType<HyraxEntity>> HYRAX =
            ENTITIES.register("hyrax", () ->
                EntityType.Builder.of(HyraxEntity::new, MobCategory.CREATURE)
                    .sized(0.8f, 0.8f)
                    .build("hyrax")
            );



}
