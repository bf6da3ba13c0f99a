/*
 * Registers the mod's content with NeoForge and connects its event and network handling. Static
 * DeferredRegister fields collect blocks, items, armor materials and creative tabs as suppliers.
 * Each DeferredItem or DeferredHolder field is a handle that only resolves after the matching
 * registry event has run. The loader calls the constructor once with the mod event bus. The
 * constructor attaches these registers and the helper classes' registers to that bus, subscribes
 * game-event handlers to NeoForge.EVENT_BUS, and adds listeners for common setup, entity
 * attributes and payload registration. Later the two tabs list the registered items, and the
 * payload handlers route each network message to its packet class.
 */
package com.example.wuxia_block;

import com.example.wuxia_block.block.ModBlocks;
import com.example.wuxia_block.qi.BeastEvents;
import com.example.wuxia_block.qi.ClanEvents;
import com.example.wuxia_block.qi.MurimCommand;
import com.example.wuxia_block.qi.PillItem;
import com.example.wuxia_block.qi.PlayerEvents;
import com.example.wuxia_block.qi.WukongStaffEvents;
import com.example.wuxia_block.qi.client.meditation.MeditationPlayerEntity;
import com.example.wuxia_block.qi.entity.BaseHumanEntity;
import com.example.wuxia_block.qi.entity.HyraxEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.WildBoarEntity;
import com.example.wuxia_block.qi.entity.WukongEntity;
import com.example.wuxia_block.qi.entity.boss.BaseClanBossEntity;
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
import com.example.wuxia_block.qi.item.BanditArmorItem;
import com.example.wuxia_block.qi.item.BanditSpawnEggItem;
import com.example.wuxia_block.qi.item.DemonicClanSpawnEggItem;
import com.example.wuxia_block.qi.item.DemonicDiscipleSpawnEggItem;
import com.example.wuxia_block.qi.item.FistClanSpawnEggItem;
import com.example.wuxia_block.qi.item.FistDiscipleSpawnEggItem;
import com.example.wuxia_block.qi.item.GuqinItem;
import com.example.wuxia_block.qi.item.HyraxSpawnEggItem;
import com.example.wuxia_block.qi.item.ModArmorMaterials;
import com.example.wuxia_block.qi.item.ModToolTiers;
import com.example.wuxia_block.qi.item.MonkeyCrownItem;
import com.example.wuxia_block.qi.item.MonkeySpawnEggItem;
import com.example.wuxia_block.qi.item.PhoenixSpawnEggItem;
import com.example.wuxia_block.qi.item.PoisonClanSpawnEggItem;
import com.example.wuxia_block.qi.item.PoisonDiscipleSpawnEggItem;
import com.example.wuxia_block.qi.item.QiArmorItem;
import com.example.wuxia_block.qi.item.RoninArmorItem;
import com.example.wuxia_block.qi.item.SkillBookItem;
import com.example.wuxia_block.qi.item.SnakeSpawnEggItem;
import com.example.wuxia_block.qi.item.SoundClanSpawnEggItem;
import com.example.wuxia_block.qi.item.SoundDiscipleSpawnEggItem;
import com.example.wuxia_block.qi.item.SpiritBeastRamenItem;
import com.example.wuxia_block.qi.item.TigerSpawnEggItem;
import com.example.wuxia_block.qi.item.WildBoarSpawnEggItem;
import com.example.wuxia_block.qi.item.WukongStaffExtendedItem;
import com.example.wuxia_block.qi.item.WukongStaffItem;
import com.example.wuxia_block.qi.network.BreakthroughPacket;
import com.example.wuxia_block.qi.network.EquipSkillPacket;
import com.example.wuxia_block.qi.network.MeditationStatePacket;
import com.example.wuxia_block.qi.network.QiDashPacket;
import com.example.wuxia_block.qi.network.QiMeditationPacket;
import com.example.wuxia_block.qi.network.QiSyncPacket;
import com.example.wuxia_block.qi.network.SyncSpiritBeastPacket;
import com.example.wuxia_block.qi.network.UseSkillPacket;
import com.example.wuxia_block.shop.entity.MerchantEntity;
import com.example.wuxia_block.shop.entity.MerchantSpawnEggItem;
import com.example.wuxia_block.shop.gui.MerchantMenuType;
import com.example.wuxia_block.shop.network.BuyShopPacket;
import com.example.wuxia_block.shop.network.ShopPacketHandler;
import com.example.wuxia_block.world.feature.ModFeatures;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The string must equal MODID. The loader builds this class through the two-argument constructor,
 * passing the mod's own event bus and its container.
 */
@Mod("wuxia_block")
public class wuxia_block {

    /**
     * Namespace for every registry name created below and for the payload registrar, so an entry
     * named "spear" becomes wuxia_block:spear. Changing it changes every stored id and the
     * namespace used to look up the mod's resources.
     */
    public static final String MODID = "wuxia_block";
    /**
     * Shared logger, used by commonSetup and registerPayloads to report startup progress.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    // ================= REGISTROS =================
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);

    /**
     * Item register shared by every DeferredItem field in this class. Its entries are only created
     * once it is attached to the mod bus in the constructor, so calling get() on any of them
     * before item registration fails.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);

    /**
     * Creative tab register. Its two suppliers run during tab registration, while the displayItems
     * lambdas run only later, when a tab's contents are built and every item already exists.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    // ================= EJEMPLOS =================
    public static final DeferredBlock<Block> EXAMPLE_BLOCK =
            BLOCKS.registerSimpleBlock("example_block",
                    BlockBehaviour.Properties.of().mapColor(MapColor.STONE));

    /**
     * registerSimpleBlockItem takes the DeferredBlock handle rather than a block instance, so the
     * BlockItem is built after the block it places has been registered.
     */
    public static final DeferredItem<BlockItem> EXAMPLE_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("example_block", EXAMPLE_BLOCK);

    /**
     * Plain item with default properties and no behaviour of its own.
     */
    public static final DeferredItem<Item> EXAMPLE_ITEM =
            ITEMS.registerSimpleItem("example_item", new Item.Properties());

    // ================= PÍLDORAS =================
    public static final DeferredItem<Item> PILL_1_YEAR =
            ITEMS.register("pill_1_year",
                    () -> new PillItem(new Item.Properties().stacksTo(16), 1000));

    /**
     * The pill items differ only in registry name and in the integer passed as PillItem's second
     * argument: 1000, 5000, 10000 and 100000, from the one-year pill to the hundred-year pill. All
     * four stack to 16.
     */
    public static final DeferredItem<Item> PILL_5_YEARS =
            ITEMS.register("pill_5_years",
                    () -> new PillItem(new Item.Properties().stacksTo(16), 5000));

    public static final DeferredItem<Item> PILL_10_YEARS =
            ITEMS.register("pill_10_years",
                    () -> new PillItem(new Item.Properties().stacksTo(16), 10000));

    /**
     * The hundred-year pill also supplies the main creative tab's icon, so renaming or removing
     * this field affects WUXIA_TAB.
     */
    public static final DeferredItem<Item> PILL_100_YEARS =
            ITEMS.register("pill_100_years",
                    () -> new PillItem(new Item.Properties().stacksTo(16), 100000));

    /**
     * Ramen takes only its properties and, like the pills, stacks to 16.
     */
    public static final DeferredItem<Item> SPIRIT_BEAST_RAMEN =
            ITEMS.register("spirit_beast_ramen",
                    () -> new SpiritBeastRamenItem(
                            new Item.Properties().stacksTo(16)
                    )
            );

    // ================= ARMADURAS =================
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, MODID);

    /**
     * Each material is built by a ModArmorMaterials factory method and registered under the mod
     * namespace. The armor items below take the DeferredHolder itself as their material rather
     * than calling get(), so the material is looked up through the holder when needed.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> MONKEY_CROWN_MATERIAL =
            ARMOR_MATERIALS.register("monkey_crown",
                    ModArmorMaterials::createMonkeyMaterial);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> RONIN_MATERIAL =
            ARMOR_MATERIALS.register("ronin",
                    ModArmorMaterials::createRoninMaterial);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> GI_MATERIAL =
            ARMOR_MATERIALS.register("gi",
                    ModArmorMaterials::createGiMaterial);

    /**
     * Material use per set: ronin and bandit each back four pieces, gi backs three with no helmet,
     * and monkey_crown backs a single item.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BANDIT_MATERIAL =
            ARMOR_MATERIALS.register("bandit",
                    ModArmorMaterials::createBanditMaterial);

    // ================= LIBROS DE HABILIDADES =================

    // Espada
    public static final DeferredItem<Item> SKILL_BOOK_SLASH =
            ITEMS.register("skill_book_slash",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sword_slash"));

    /**
     * Each skill book stacks to 1 and carries a skill id string passed to SkillBookItem. The
     * registry name and the skill id are separate strings. Sword books drop the sword_ prefix from
     * their registry name, so skill_book_slash carries sword_slash, while the other groups keep
     * theirs, as skill_book_sound_burst carries sound_burst.
     */
    public static final DeferredItem<Item> SKILL_BOOK_UPPERCUT =
            ITEMS.register("skill_book_uppercut",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sword_uppercut"));

    public static final DeferredItem<Item> SKILL_BOOK_COMBO =
            ITEMS.register("skill_book_combo",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sword_combo"));

    public static final DeferredItem<Item> SKILL_BOOK_HEAVY =
            ITEMS.register("skill_book_heavy",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sword_heavy"));

    // Sonido
    public static final DeferredItem<Item> SKILL_BOOK_SOUND_BURST =
            ITEMS.register("skill_book_sound_burst",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sound_burst"));

    /**
     * Sound group: the second of five groups of four books each, giving twenty in total.
     */
    public static final DeferredItem<Item> SKILL_BOOK_SOUND_STRING =
            ITEMS.register("skill_book_sound_string",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sound_string"));

    public static final DeferredItem<Item> SKILL_BOOK_SOUND_PRISON =
            ITEMS.register("skill_book_sound_prison",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sound_prison"));

    public static final DeferredItem<Item> SKILL_BOOK_SOUND_DRAGON =
            ITEMS.register("skill_book_sound_dragon",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "sound_dragon"));

    // Veneno
    public static final DeferredItem<Item> SKILL_BOOK_POISON_INFUSION =
            ITEMS.register("skill_book_poison_infusion",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "poison_infusion"));

    /**
     * The main tab lists all twenty books in the same order they are declared here, so keep the
     * two lists aligned when adding a book.
     */
    public static final DeferredItem<Item> SKILL_BOOK_POISON_PROJECTILE =
            ITEMS.register("skill_book_poison_projectile",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "poison_projectile"));

    public static final DeferredItem<Item> SKILL_BOOK_POISON_STEP =
            ITEMS.register("skill_book_poison_step",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "poison_step"));

    public static final DeferredItem<Item> SKILL_BOOK_POISON_DOMAIN =
            ITEMS.register("skill_book_poison_domain",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "poison_domain"));

    // Puños
    public static final DeferredItem<Item> SKILL_BOOK_FIST_HUNDRED_FISTS =
            ITEMS.register("skill_book_fist_hundred_fists",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "fist_hundred_fists"));

    /**
     * Fist group ids all start with fist_, matching their registry names after the skill_book_
     * prefix.
     */
    public static final DeferredItem<Item> SKILL_BOOK_FIST_SHOCKWAVE_PUNCH =
            ITEMS.register("skill_book_fist_shockwave_punch",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "fist_shockwave_punch"));

    public static final DeferredItem<Item> SKILL_BOOK_FIST_IRON_BODY =
            ITEMS.register("skill_book_fist_iron_body",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "fist_iron_body"));

    public static final DeferredItem<Item> SKILL_BOOK_FIST_MOUNTAIN_BREAKER =
            ITEMS.register("skill_book_fist_mountain_breaker",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "fist_mountain_breaker"));

    // Demoníaco
    public static final DeferredItem<Item> SKILL_BOOK_DEMONIC_BLOOD_SLASH =
            ITEMS.register("skill_book_demonic_blood_slash",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "demonic_blood_slash"));

    /**
     * Demonic group ids follow the same demonic_ prefix pattern as their registry names.
     */
    public static final DeferredItem<Item> SKILL_BOOK_DEMONIC_RAGE =
            ITEMS.register("skill_book_demonic_rage",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "demonic_rage"));

    public static final DeferredItem<Item> SKILL_BOOK_DEMONIC_FLAME_ORBS =
            ITEMS.register("skill_book_demonic_flame_orbs",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "demonic_flame_orbs"));

    public static final DeferredItem<Item> SKILL_BOOK_DEMONIC_EXECUTION =
            ITEMS.register("skill_book_demonic_execution",
                    () -> new SkillBookItem(new Item.Properties().stacksTo(1), "demonic_execution"));

    // ================= ARMAS =================
    public static final DeferredItem<Item> BAMBOO_SWORD =
            ITEMS.register("bamboo_sword",
                    () -> new SwordItem(Tiers.STONE,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.STONE, 3, -2.2F)
                            )));

    /**
     * Each weapon from here to the black dragon is a SwordItem whose numbers come from
     * SwordItem.createAttributes(tier, damage, speed). The int is added to the player's base
     * attack damage of 1 plus the tier's damage bonus, and the float is added to the base attack
     * speed of 4. For the bamboo sword above, stone's bonus of 1 gives 1 + 3 + 1 = 5 damage at 4 -
     * 2.2 = 1.8 attacks per second. This sword uses ModToolTiers.DEMONIC for both the tier and the
     * calculation, with speed 4 - 2.0 = 2.0.
     */
    public static final DeferredItem<Item> hand_sword =
            ITEMS.register("hand_sword",
                    () -> new SwordItem(ModToolTiers.DEMONIC,
                            new Item.Properties()
                                    .rarity(Rarity.UNCOMMON)
                                    .attributes(
                                            SwordItem.createAttributes(ModToolTiers.DEMONIC, 10, -2.0F)
                                    )));

    /**
     * Uses the same stone tier and attribute numbers as the bamboo sword; only its RARE rarity
     * differs.
     */
    public static final DeferredItem<Item> JIAN_SWORD =
            ITEMS.register("jian_sword",
                    () -> new SwordItem(Tiers.STONE,
                            new Item.Properties()
                                    .rarity(Rarity.RARE)
                                    .attributes(
                                            SwordItem.createAttributes(Tiers.STONE, 3, -2.2F)
                                    )));

    /**
     * Netherite's damage bonus is 4, so this gives 1 + 8 + 4 = 13 damage at 4 - 3.0 = 1.0 attacks
     * per second. It ties with the spear as the slowest swing speed in this list.
     */
    public static final DeferredItem<Item> JIAN_SWORD_TRUE =
            ITEMS.register("jian_sword_true",
                    () -> new SwordItem(Tiers.NETHERITE,
                            new Item.Properties()
                                    .rarity(Rarity.EPIC)
                                    .attributes(
                                            SwordItem.createAttributes(Tiers.NETHERITE, 8, -3.0F)
                                    )));

    /**
     * Diamond's damage bonus is 3, so 1 + 7 + 3 = 11 damage at 1.0 attacks per second.
     */
    public static final DeferredItem<Item> spear =
            ITEMS.register("spear",
                    () -> new SwordItem(Tiers.DIAMOND,
                            new Item.Properties()
                                    .attributes(
                                            SwordItem.createAttributes(Tiers.DIAMOND, 7, -3.0F)
                                    )));

    /**
     * Same stone tier and 5 damage as the bamboo sword, but the -1.2 modifier gives 4 - 1.2 = 2.8
     * attacks per second.
     */
    public static final DeferredItem<Item> KUSARIGAMA =
            ITEMS.register("kusarigama",
                    () -> new SwordItem(Tiers.STONE,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.STONE, 3, -1.2F))));

    /**
     * 5 damage at 4 - 1.0 = 3.0 attacks per second, the fastest swing speed among these weapons.
     */
    public static final DeferredItem<Item> IRON_FIST =
            ITEMS.register("iron_fist",
                    () -> new SwordItem(Tiers.STONE,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.STONE, 3, -1.0F))));

    /**
     * 5 damage at 4 - 1.5 = 2.5 attacks per second.
     */
    public static final DeferredItem<Item> BAGH_NAKH =
            ITEMS.register("bagh_nakh",
                    () -> new SwordItem(Tiers.STONE,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.STONE, 3, -1.5F))));


    /**
     * On the diamond tier: 1 + 5 + 3 = 9 damage at 4 - 1.6 = 2.4 attacks per second.
     */
    public static final DeferredItem<Item> JIAN_BLADE =
            ITEMS.register("jian_blade",
                    () -> new SwordItem(Tiers.DIAMOND,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.DIAMOND, 5, -1.6F)
                            )));

    /**
     * 1 + 6 + 3 = 10 damage at 4 - 1.5 = 2.5 attacks per second.
     */
    public static final DeferredItem<Item> BLACK_DRAGON =
            ITEMS.register("black_dragon",
                    () -> new SwordItem(Tiers.DIAMOND,
                            new Item.Properties().attributes(
                                    SwordItem.createAttributes(Tiers.DIAMOND, 6, -1.5F)
                            )));
    /**
     * The guqin and pipa are both built from GuqinItem and stack to 1. They differ only in
     * registry name and in the EPIC rarity given to the pipa.
     */
    public static final DeferredItem<Item> guqin =
            ITEMS.register("guqin",
                    () -> new GuqinItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> pipa =
            ITEMS.register("pipa",
                    () -> new GuqinItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    // ================= ARMADURAS =================
    public static final DeferredItem<Item> MONKEY_CROWN =
            ITEMS.register("monkey_crown",
                    () -> new MonkeyCrownItem(MONKEY_CROWN_MATERIAL,
                            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    /**
     * The ronin set registers one RoninArmorItem per ArmorItem.Type. All four pieces share
     * RONIN_MATERIAL and stack to 1.
     */
    public static final DeferredItem<Item> RONIN_HAT =
            ITEMS.register("ronin_hat",
                    () -> new RoninArmorItem(RONIN_MATERIAL, ArmorItem.Type.HELMET,
                            new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> RONIN_CHESTPLATE =
            ITEMS.register("ronin_chestplate",
                    () -> new RoninArmorItem(RONIN_MATERIAL, ArmorItem.Type.CHESTPLATE,
                            new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> RONIN_LEGGINGS =
            ITEMS.register("ronin_leggings",
                    () -> new RoninArmorItem(RONIN_MATERIAL, ArmorItem.Type.LEGGINGS,
                            new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> RONIN_BOOTS =
            ITEMS.register("ronin_boots",
                    () -> new RoninArmorItem(RONIN_MATERIAL, ArmorItem.Type.BOOTS,
                            new Item.Properties().stacksTo(1)));

    /**
     * The gi set covers only chest, legs and boots, and uses QiArmorItem rather than a
     * set-specific class.
     */
    public static final DeferredItem<Item> GI_CHESTPLATE =
            ITEMS.register("gi_chestplate",
                    () -> new QiArmorItem(GI_MATERIAL, ArmorItem.Type.CHESTPLATE,
                            new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> GI_LEGGINGS =
            ITEMS.register("gi_leggings",
                    () -> new QiArmorItem(GI_MATERIAL, ArmorItem.Type.LEGGINGS,
                            new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> GI_BOOTS =
            ITEMS.register("gi_boots",
                    () -> new QiArmorItem(GI_MATERIAL, ArmorItem.Type.BOOTS,
                            new Item.Properties().stacksTo(1)));
    /**
     * Bandit pieces follow the same one-item-per-slot pattern, using BanditArmorItem and
     * BANDIT_MATERIAL.
     */
    public static final DeferredItem<Item> BANDIT_MASK =
            ITEMS.register("bandit_mask",
                    () -> new BanditArmorItem(
                            BANDIT_MATERIAL,
                            ArmorItem.Type.HELMET,
                            new Item.Properties().stacksTo(1)
                    ));
    public static final DeferredItem<Item> BANDIT_CHESTPLATE =
            ITEMS.register("bandit_chestplate",
                    () -> new BanditArmorItem(
                            BANDIT_MATERIAL,
                            ArmorItem.Type.CHESTPLATE,
                            new Item.Properties().stacksTo(1)
                    ));

    public static final DeferredItem<Item> BANDIT_LEGGINGS =
            ITEMS.register("bandit_leggings",
                    () -> new BanditArmorItem(
                            BANDIT_MATERIAL,
                            ArmorItem.Type.LEGGINGS,
                            new Item.Properties().stacksTo(1)
                    ));

    public static final DeferredItem<Item> BANDIT_BOOTS =
            ITEMS.register("bandit_boots",
                    () -> new BanditArmorItem(
                            BANDIT_MATERIAL,
                            ArmorItem.Type.BOOTS,
                            new Item.Properties().stacksTo(1)
                    ));

    // ================= ITEMS DE MONEDA (ITEM GENERAL) =================
    public static final DeferredItem<Item> YIN_COIN =
            ITEMS.register("yin_coin",
                    () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    /**
     * Coin, string and bundle are plain RARE Items with default stack size and no behaviour of
     * their own in this class.
     */
    public static final DeferredItem<Item> YIN_STRING =
            ITEMS.register("yin_string",
                    () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    public static final DeferredItem<Item> YIN_BUNDLE =
            ITEMS.register("yin_bundle",
                    () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    // ================= HUEVOS (ITEM GENERAL) =================
    public static final DeferredItem<Item> BANDIT_SPAWN_EGG =
            ITEMS.register("bandit_spawn_egg",
                    () -> new BanditSpawnEggItem(new Item.Properties()));
    /**
     * Each spawn egg is its own item class that takes only properties. No entity type is passed
     * here, so the entity each egg spawns is fixed by its class.
     */
    public static final DeferredItem<Item> POISON_DISCIPLE_SPAWN_EGG =
            ITEMS.register("poison_disciple_spawn_egg",
                    () -> new PoisonDiscipleSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> SOUND_DISCIPLE_SPAWN_EGG =
            ITEMS.register("sound_disciple_spawn_egg",
                    () -> new SoundDiscipleSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> DEMONIC_DISCIPLE_SPAWN_EGG =
            ITEMS.register("demonic_disciple_spawn_egg",
                    () -> new DemonicDiscipleSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> FIST_DISCIPLE_SPAWN_EGG =
            ITEMS.register("fist_disciple_spawn_egg",
                    () -> new FistDiscipleSpawnEggItem(new Item.Properties()));
    /**
     * Clan eggs are marked UNCOMMON, unlike the disciple eggs above. The demonic clan egg also
     * supplies the egg tab's icon.
     */
    public static final DeferredItem<Item> DEMONIC_CLAN_SPAWN_EGG =
            ITEMS.register("demonic_clan_spawn_egg",
                    () -> new DemonicClanSpawnEggItem(
                            new Item.Properties().rarity(Rarity.UNCOMMON)
                    )
            );
    public static final DeferredItem<Item> SOUND_CLAN_SPAWN_EGG =
            ITEMS.register("sound_clan_spawn_egg",
                    () -> new SoundClanSpawnEggItem(
                            new Item.Properties().rarity(Rarity.UNCOMMON)
                    )
            );
    public static final DeferredItem<Item> POISON_CLAN_SPAWN_EGG =
            ITEMS.register("poison_clan_spawn_egg",
                    () -> new PoisonClanSpawnEggItem(
                            new Item.Properties().rarity(Rarity.UNCOMMON)
                    )
            );
    public static final DeferredItem<Item> FIST_CLAN_SPAWN_EGG =
            ITEMS.register("fist_clan_spawn_egg",
                    () -> new FistClanSpawnEggItem(
                            new Item.Properties().rarity(Rarity.UNCOMMON)
                    )
            );
    /**
     * The merchant egg's class comes from the shop package, alongside MerchantEntity, whose
     * attributes are set in entityAttributes.
     */
    public static final DeferredItem<Item> MERCHANT_SPAWN_EGG =
            ITEMS.register("merchant_spawn_egg",
                    () -> new MerchantSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> MONKEY_SPAWN_EGG =
            ITEMS.register("monkey_spawn_egg",
                    () -> new MonkeySpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> SNAKE_SPAWN_EGG =
            ITEMS.register("snake_spawn_egg",
                    () -> new SnakeSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> TIGER_SPAWN_EGG =
            ITEMS.register("tiger_spawn_egg", () -> new TigerSpawnEggItem(new Item.Properties()));
    public static final DeferredItem<Item> PHOENIX_SPAWN_EGG =
            ITEMS.register("phoenix_spawn_egg", () -> new PhoenixSpawnEggItem(new Item.Properties()));

    public static final DeferredItem<Item> HYRAX_SPAWN_EGG =
            ITEMS.register("hyrax_spawn_egg", () -> new HyraxSpawnEggItem(new Item.Properties()));

    public static final DeferredItem<Item> WILDBOAR_SPAWN_EGG =
            ITEMS.register("wildboar_spawn_egg",
                    () -> new WildBoarSpawnEggItem(new Item.Properties()));

    /**
     * Cores are simple items: registerSimpleItem builds a plain Item from the given properties.
     * Beast cores are RARE and boss cores are EPIC.
     */
    public static final DeferredItem<Item> SPIRIT_BEAST_CORE =
            ITEMS.registerSimpleItem("spirit_beast_core",
                    new Item.Properties().rarity(Rarity.RARE));

    public static final DeferredItem<Item> DEMONIC_BEAST_CORE =
            ITEMS.registerSimpleItem("demonic_beast_core",
                    new Item.Properties().rarity(Rarity.RARE));

    public static final DeferredItem<Item> DEMONIC_BOSS_CORE =
            ITEMS.registerSimpleItem("demonic_boss_core",
                    new Item.Properties().rarity(Rarity.EPIC));

    public static final DeferredItem<Item> POISON_BOSS_CORE =
            ITEMS.registerSimpleItem("poison_boss_core",
                    new Item.Properties().rarity(Rarity.EPIC));

    public static final DeferredItem<Item> SOUND_BOSS_CORE =
            ITEMS.registerSimpleItem("sound_boss_core",
                    new Item.Properties().rarity(Rarity.EPIC));

    public static final DeferredItem<Item> FIST_BOSS_CORE =
            ITEMS.registerSimpleItem("fist_boss_core",
                    new Item.Properties().rarity(Rarity.EPIC));

    /**
     * The staff and its extended form are separate items with separate classes. Only the plain
     * staff is listed in a creative tab.
     */
    public static final DeferredItem<Item> WUKONG_STAFF =
            ITEMS.register("wukong_staff",
                    () -> new WukongStaffItem(
                            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)
                    ));

    public static final DeferredItem<Item> WUKONG_STAFF_EXTENDED =
            ITEMS.register("wukong_staff_extended",
                    () -> new WukongStaffExtendedItem(
                            new Item.Properties().stacksTo(1)
                    )
            );

    // ================= CREATIVE TAB =================
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WUXIA_TAB =

            TABS.register("wuxia_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.literal("Wuxia Block"))
                            .icon(() -> PILL_100_YEARS.get().getDefaultInstance())
                            .displayItems((parameters, out) -> {

                                // Entries appear in the tab in the order accept is called. get()
                                // succeeds here because this lambda runs only when the tab's
                                // contents are built, after every item register has fired.
                                out.accept(PILL_1_YEAR.get());
                                out.accept(PILL_5_YEARS.get());
                                out.accept(PILL_10_YEARS.get());
                                out.accept(PILL_100_YEARS.get());
                                out.accept(SPIRIT_BEAST_RAMEN.get());
                                out.accept(SKILL_BOOK_SLASH.get());
                                out.accept(SKILL_BOOK_UPPERCUT.get());
                                out.accept(SKILL_BOOK_COMBO.get());
                                out.accept(SKILL_BOOK_HEAVY.get());
                                out.accept(SKILL_BOOK_SOUND_BURST.get());
                                out.accept(SKILL_BOOK_SOUND_STRING.get());
                                out.accept(SKILL_BOOK_SOUND_PRISON.get());
                                out.accept(SKILL_BOOK_SOUND_DRAGON.get());
                                out.accept(SKILL_BOOK_POISON_INFUSION.get());
                                out.accept(SKILL_BOOK_POISON_PROJECTILE.get());
                                out.accept(SKILL_BOOK_POISON_STEP.get());
                                out.accept(SKILL_BOOK_POISON_DOMAIN.get());
                                out.accept(SKILL_BOOK_FIST_HUNDRED_FISTS.get());
                                out.accept(SKILL_BOOK_FIST_SHOCKWAVE_PUNCH.get());
                                out.accept(SKILL_BOOK_FIST_IRON_BODY.get());
                                out.accept(SKILL_BOOK_FIST_MOUNTAIN_BREAKER.get());
                                out.accept(SKILL_BOOK_DEMONIC_BLOOD_SLASH.get());
                                out.accept(SKILL_BOOK_DEMONIC_RAGE.get());
                                out.accept(SKILL_BOOK_DEMONIC_FLAME_ORBS.get());
                                out.accept(SKILL_BOOK_DEMONIC_EXECUTION.get());

                                // In the weapon block the tab order differs from the declaration
                                // order; for example, the spear is listed after the black dragon.
                                out.accept(BAMBOO_SWORD.get());
                                out.accept(hand_sword.get());
                                out.accept(JIAN_SWORD.get());
                                out.accept(JIAN_SWORD_TRUE.get());
                                out.accept(KUSARIGAMA.get());
                                out.accept(JIAN_BLADE.get());
                                out.accept(BLACK_DRAGON.get());
                                out.accept(spear.get());
                                out.accept(IRON_FIST.get());
                                out.accept(BAGH_NAKH.get());
                                out.accept(guqin.get());
                                out.accept(pipa.get());
                                out.accept(WUKONG_STAFF.get());

                                // Armor pieces come next, followed by the six core items.
                                out.accept(MONKEY_CROWN.get());
                                out.accept(RONIN_HAT.get());
                                out.accept(RONIN_CHESTPLATE.get());
                                out.accept(RONIN_LEGGINGS.get());
                                out.accept(RONIN_BOOTS.get());
                                out.accept(GI_CHESTPLATE.get());
                                out.accept(GI_LEGGINGS.get());
                                out.accept(GI_BOOTS.get());
                                out.accept(BANDIT_MASK.get());
                                out.accept(BANDIT_CHESTPLATE.get());
                                out.accept(BANDIT_LEGGINGS.get());
                                out.accept(BANDIT_BOOTS.get());
                                out.accept(SPIRIT_BEAST_CORE.get());
                                out.accept(DEMONIC_BEAST_CORE.get());
                                out.accept(DEMONIC_BOSS_CORE.get());
                                out.accept(POISON_BOSS_CORE.get());
                                out.accept(FIST_BOSS_CORE.get());
                                out.accept(SOUND_BOSS_CORE.get());
                                // ================= BLOQUES =================
                                out.accept(ModBlocks.QI_HERB_ITEM.get());
                                // These block items come from ModBlocks' own item register, which
                                // is also attached in the constructor, so they resolve by the time
                                // this lambda runs.
                                out.accept(ModBlocks.JAPANESE_LANTERN_ITEM.get());
                                out.accept(ModBlocks.SHOJI_WALL_ITEM.get());
                                out.accept(ModBlocks.SHOJI_DOOR_ITEM.get());

                                // ================= MONEDAS =================
                                out.accept(YIN_COIN.get());
                                // Currency is listed last in the main tab.
                                out.accept(YIN_STRING.get());
                                out.accept(YIN_BUNDLE.get());
                            })
                            .build()
            );

    /**
     * The second tab holds only spawn eggs. Its icon supplier is evaluated lazily, so
     * DEMONIC_CLAN_SPAWN_EGG.get() runs only after the egg exists.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WUXIA_ZEGG_TAB =
            TABS.register("wuxia_zegg_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.literal("Wuxia Eggs"))
                            .icon(() -> DEMONIC_CLAN_SPAWN_EGG.get().getDefaultInstance())
                            .displayItems((parameters, out) -> {

                                // Egg order: disciples, then clan bosses, then the merchant,
                                // spirit beasts and the remaining animals. This order differs
                                // slightly from the field declarations.
                                out.accept(BANDIT_SPAWN_EGG.get());
                                out.accept(POISON_DISCIPLE_SPAWN_EGG.get());
                                out.accept(DEMONIC_DISCIPLE_SPAWN_EGG.get());
                                out.accept(FIST_DISCIPLE_SPAWN_EGG.get());
                                out.accept(SOUND_DISCIPLE_SPAWN_EGG.get());
                                out.accept(DEMONIC_CLAN_SPAWN_EGG.get());
                                out.accept(FIST_CLAN_SPAWN_EGG.get());
                                out.accept(POISON_CLAN_SPAWN_EGG.get());
                                out.accept(SOUND_CLAN_SPAWN_EGG.get());
                                out.accept(MERCHANT_SPAWN_EGG.get());
                                out.accept(MONKEY_SPAWN_EGG.get());
                                out.accept(SNAKE_SPAWN_EGG.get());
                                out.accept(TIGER_SPAWN_EGG.get());
                                out.accept(PHOENIX_SPAWN_EGG.get());
                                out.accept(HYRAX_SPAWN_EGG.get());
                                out.accept(WILDBOAR_SPAWN_EGG.get());
                            })
                            .build()
            );

    // ================= CONSTRUCTOR =================
    public wuxia_block(IEventBus modEventBus, ModContainer container) {

        // These listeners handle different mod-bus event types. Because they are all added during
        // construction, they are in place before the loader fires those events.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::entityAttributes);

        // ================= REGISTROS =================
        ModFeatures.FEATURES.register(modEventBus);
        // Each DeferredRegister must be attached to the mod bus here, or its entries are never
        // created and every get() on them fails. ModFeatures, ModEntities, ModBlocks and
        // MerchantMenuType keep their own registers, which are attached alongside this class's
        // registers.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        // The armor items reference these materials through holders, so this register must be
        // attached for those holders to resolve.
        ARMOR_MATERIALS.register(modEventBus);

        // Attaching the tab register is what makes both tab suppliers run during registration.
        TABS.register(modEventBus);

        // entityAttributes looks up each type through ModEntities with get(), which only works
        // once this register is attached.
        ModEntities.ENTITIES.register(modEventBus);
        // ModBlocks registers blocks and items in the same namespace as this class. A name such as
        // example_block must therefore not be reused there, because one registry cannot hold two
        // entries with the same id.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);

        // Menu types for the merchant screen are registered through their own holder class.
        MerchantMenuType.MENUS.register(modEventBus);

        // ================= EVENTOS =================
        NeoForge.EVENT_BUS.register(this);
        // Registering an instance subscribes its non-static @SubscribeEvent methods, such as
        // onPlayerJoin on this class. Registering a Class object, as for ClanEvents and
        // MurimCommand, subscribes its static ones instead.
        NeoForge.EVENT_BUS.register(new PlayerEvents());
        NeoForge.EVENT_BUS.register(ClanEvents.class);
        NeoForge.EVENT_BUS.register(MurimCommand.class);
        NeoForge.EVENT_BUS.register(new WukongStaffEvents());
        NeoForge.EVENT_BUS.register(new BeastEvents());
        NeoForge.EVENT_BUS.register(ClanEvents.class);
        NeoForge.EVENT_BUS.register(MurimCommand.class);


        // RegisterPayloadHandlersEvent is fired on the mod bus after construction, so adding this
        // listener last in the constructor still takes effect.
        modEventBus.addListener(this::registerPayloads);
    }

    /**
     * Runs once on the mod bus during common setup and only writes a log line.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Wuxia_Block cargado correctamente");
    }

    /**
     * Registers nine payload types. Six are playToServer, handling messages sent by a client, and
     * three are playToClient, handling messages sent by the server. Each call pairs a type id with
     * the codec that reads and writes the payload, plus a handler lambda.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {

        // The registrar is scoped to MODID, so every payload below belongs to this mod's
        // namespace.
        PayloadRegistrar registrar = event.registrar(MODID);

        // Meditation, dash and breakthrough requests travel from client to server. Each lambda
        // forwards the payload and context unchanged to that packet's static handle method.
        registrar.playToServer(
                QiMeditationPacket.TYPE,
                QiMeditationPacket.CODEC,
                (payload, context) ->
                        QiMeditationPacket.handle(payload, context)
        );

        registrar.playToServer(
                QiDashPacket.TYPE,
                QiDashPacket.CODEC,
                (payload, context) ->
                        QiDashPacket.handle(payload, context)
        );

        registrar.playToServer(
                BreakthroughPacket.TYPE,
                BreakthroughPacket.CODEC,
                (payload, context) ->
                        BreakthroughPacket.handle(payload, context)
        );

        // Qi state is pushed from the server to the client, and this handler runs on the receiving
        // client.
        registrar.playToClient(
                QiSyncPacket.TYPE,
                QiSyncPacket.CODEC,
                (payload, context) ->
                        QiSyncPacket.handle(payload, context)
        );

        // Skill use and skill equip both travel from client to server, handled through the same
        // forwarding pattern.
        registrar.playToServer(
                UseSkillPacket.TYPE,
                UseSkillPacket.CODEC,
                (payload, context) ->
                        UseSkillPacket.handle(payload, context)
        );

        registrar.playToServer(
                EquipSkillPacket.TYPE,
                EquipSkillPacket.CODEC,
                (payload, context) ->
                        EquipSkillPacket.handle(payload, context)
        );

        // Meditation state and spirit beast sync are client-bound and name their codec field
        // STREAM_CODEC rather than CODEC. The registrar takes a stream codec whatever the field is
        // called.
        registrar.playToClient(
                MeditationStatePacket.TYPE,
                MeditationStatePacket.STREAM_CODEC,
                (payload, context) ->
                        MeditationStatePacket.handle(payload, context)
        );

        registrar.playToClient(
                SyncSpiritBeastPacket.TYPE,
                SyncSpiritBeastPacket.STREAM_CODEC,
                (payload, context) ->
                        SyncSpiritBeastPacket.handle(payload, context)
        );


        // Shop purchases differ from the other payloads. The handler does not call a static handle
        // on the packet class; instead it passes the payload and the sending player to
        // ShopPacketHandler.
        registrar.playToServer(
                BuyShopPacket.TYPE,
                BuyShopPacket.STREAM_CODEC,
                (payload, context) -> {
                    // enqueueWork queues the purchase to run on the main server thread, so it runs
                    // in step with the other game logic that changes the player's state.
                    context.enqueueWork(() -> {
                        // The cast to ServerPlayer holds because playToServer payloads are only
                        // handled on the server, where context.player() is the player who sent the
                        // payload.
                        ShopPacketHandler.handle(
                                payload,
                                (ServerPlayer) context.player()
                        );
                    });
                }
        );

        // Logged once, after all nine payload types are registered.
        LOGGER.info("Packets registrados correctamente");
    }

    /**
     * This handler is found through NeoForge.EVENT_BUS.register(this) in the constructor. It fires
     * each time a player logs in.
     */
    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Sends only the joining player a literal chat line that is not translated.
        event.getEntity().sendSystemMessage(Component.literal("🔥 Mod cargado"));
    }

    // ================= ATRIBUTOS =================
    public void entityAttributes(EntityAttributeCreationEvent event) {

        // Every living entity type needs a default attribute set registered here, or creating that
        // entity fails, so any new living type added to ModEntities needs a matching put. The five
        // human types share createHumanAttributes, and a fresh supplier is built for each put.
        event.put(ModEntities.BANDIT.get(), BaseHumanEntity.createHumanAttributes().build());
        event.put(ModEntities.POISON_DISCIPLE.get(), BaseHumanEntity.createHumanAttributes().build());
        event.put(ModEntities.DEMONIC_DISCIPLE.get(), BaseHumanEntity.createHumanAttributes().build());
        event.put(ModEntities.SOUND_DISCIPLE.get(), BaseHumanEntity.createHumanAttributes().build());
        event.put(ModEntities.FIST_DISCIPLE.get(), BaseHumanEntity.createHumanAttributes().build());

        // The four clan bosses share createBossAttributes, so changing that builder changes all
        // four.
        event.put(ModEntities.POISON_CLAN_BOSS.get(), BaseClanBossEntity.createBossAttributes().build());
        event.put(ModEntities.SOUND_CLAN_BOSS.get(), BaseClanBossEntity.createBossAttributes().build());
        event.put(ModEntities.DEMONIC_CLAN_BOSS.get(), BaseClanBossEntity.createBossAttributes().build());
        event.put(ModEntities.FIST_CLAN_BOSS.get(), BaseClanBossEntity.createBossAttributes().build());
        // The merchant and each spirit beast type call their own createAttributes. This gives the
        // monkey, snake, tiger and phoenix lines four types each, with stats that can be tuned
        // separately.
        event.put(ModEntities.MERCHANT.get(), MerchantEntity.createAttributes().build());
        event.put(ModEntities.MONKEY.get(), MonkeyEntity.createAttributes().build());
        event.put(ModEntities.MONKEY_DISCIPLE.get(), MonkeyDiscipleEntity.createAttributes().build());
        event.put(ModEntities.MONKEY_WARRIOR.get(), MonkeyWarriorEntity.createAttributes().build());
        event.put(ModEntities.MONKEY_GOD.get(), MonkeyGodEntity.createAttributes().build());
        event.put(ModEntities.SNAKE.get(), SnakeEntity.createAttributes().build());
        event.put(ModEntities.SNAKE_VENOM.get(), SnakeVenomEntity.createAttributes().build());
        event.put(ModEntities.SNAKE_KING.get(), SnakeKingEntity.createAttributes().build());
        event.put(ModEntities.SNAKE_GOD.get(), SnakeGodEntity.createAttributes().build());
        event.put(ModEntities.TIGER.get(), TigerEntity.createAttributes().build());
        event.put(ModEntities.TIGER_ADULT.get(), TigerAdultEntity.createAttributes().build());
        event.put(ModEntities.TIGER_OLD.get(), TigerOldEntity.createAttributes().build());
        event.put(ModEntities.TIGER_GOD.get(), TigerGodEntity.createAttributes().build());
        event.put(ModEntities.PHOENIX.get(), PhoenixEntity.createAttributes().build());
        event.put(ModEntities.PHOENIX_SOLAR.get(), PhoenixSolarEntity.createAttributes().build());
        event.put(ModEntities.PHOENIX_CELESTIAL.get(), PhoenixCelestialEntity.createAttributes().build());
        event.put(ModEntities.PHOENIX_GOD.get(), PhoenixGodEntity.createAttributes().build());
        // The hyrax, wild boar and Wukong types each use their own attribute builder.
        event.put(ModEntities.HYRAX.get(), HyraxEntity.createAttributes().build());
        event.put(ModEntities.WILD_BOAR.get(), WildBoarEntity.createAttributes().build());
        event.put(ModEntities.WUKONG.get(), WukongEntity.createAttributes().build());

        // MeditationPlayerEntity comes from the client meditation package, but its attributes are
        // registered here on the mod bus like every other type.
        event.put(ModEntities.MEDITATION_PLAYER.get(), MeditationPlayerEntity.createAttributes().build());
    }


}
