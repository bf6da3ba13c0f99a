/*
 * Drives the bandit, clan disciples and clan bosses in a booted test server. Each spawn egg must
 * place its mob with the right faction, and disciples must cast only at a target in range and
 * again only after their cooldown. Bandits, disciples and bosses must drop only their expected
 * loot, and each mob's texture must be drawn once more per frame. Mobs are placed along x =
 * 40000.5 at fixed z rows and discarded after use, so tests do not pick up each other's mobs or
 * drops.
 */
package com.example.wuxia_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wuxia_block.qi.entity.BaseHumanEntity;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.faction.Faction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** Bandits, the four clans' disciples and bosses. Region x = 40000, z = 0. */
class ClanMobTest {

    /**
     * The .5 puts every mob at the centre of block column 40000.
     */
    private static final double X = 40000.5;
    /**
     * Order matters: index i here matches eggs[i] and factions[i] in the egg test.
     */
    private static final List<String> NAMES = List.of("bandit", "poison_disciple", "fist_disciple", "sound_disciple",
            "demonic_disciple", "poison_clan_boss", "fist_clan_boss", "sound_clan_boss", "demonic_clan_boss");

    private static ServerPlayer login(String name) {
        StandInLauncher.boot("Dev");
        ServerPlayer player = StandInLauncher.login(name);
        StandInLauncher.tick(1);
        return player;
    }

    private static EntityType<?> type(String name) {
        return BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("wuxia_block", name));
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("wuxia_block", name));
    }

    private static Mob place(Level level, EntityType<?> type, double z) {
        Mob mob = (Mob) type.create(level);
        mob.moveTo(X, 64, z, 0, 0); // yaw 0 faces +z
        level.addFreshEntity(mob);
        return mob;
    }

    /** Kills the mob and returns what it dropped, picked up off the ground. */
    private static List<ItemStack> killForLoot(ServerPlayer player, Mob mob) {
        // 10000 damage is far more than even a boss's 300 health, so the hit is expected to kill,
        // which the next line checks.
        mob.hurt(player.damageSources().playerAttack(player), 10000F);
        assertFalse(mob.isAlive());
        // Drops are gathered within 2 blocks of the corpse's box and then discarded, so the next
        // mob killed on the same spot does not count them again.
        List<ItemEntity> drops = player.level().getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(2));
        drops.forEach(ItemEntity::discard);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void eachEggSpawnsItsMobOfItsFactionAtTheClickedFace() {
        ServerPlayer player = login("ClanMobEggs");
        Level level = player.level();
        String[] eggs = {"bandit", "poison_disciple", "fist_disciple", "sound_disciple", "demonic_disciple",
                "poison_clan", "fist_clan", "sound_clan", "demonic_clan"};
        Faction[] factions = {Faction.NONE, Faction.POISON, Faction.FIST, Faction.SOUND, Faction.DEMONIC,
                Faction.POISON, Faction.FIST, Faction.SOUND, Faction.DEMONIC};
        for (int i = 0; i < eggs.length; i++) {
            // Each egg gets its own column three blocks apart. Clicking the UP face of the block
            // at y 63 should spawn the mob in the block above, at y 64.
            BlockPos ground = new BlockPos(40000 + 3 * i, 63, 60);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(eggs[i] + "_spawn_egg")));

            StandInLauncher.useItemOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);

            // The one-block box above the ground catches only the spawned mob, so a count of 1
            // also shows that one egg makes one mob.
            List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ground.above()));
            assertEquals(1, mobs.size(), eggs[i]);
            assertEquals(type(NAMES.get(i)), mobs.get(0).getType());
            // Every mob here is cast to BaseHumanEntity, so the bandit type must extend it too;
            // the bandit reports Faction.NONE.
            assertEquals(factions[i], ((BaseHumanEntity) mobs.get(0)).getFaction(), eggs[i]);
            assertTrue(player.getMainHandItem().isEmpty(), "the egg is used up");
            mobs.get(0).discard();
        }
    }

    @Test
    void disciplesCastTheirSkillAtATargetInRangeOnly() {
        ServerPlayer player = login("ClanMobTarget");
        // disciple, a distance in its range, one out of its range but within the skill's reach, health left after one cast
        record Cast(String disciple, double in, double out, float healthLeft) {}
        // Health left from 20 is 16 for poison (4 damage), 8 for fist (12) and 12 for sound (8),
        // while -1 marks demonic, where any damage is enough. For poison and sound the out
        // distance is nearer than the in distance, so a target that is too close must also be
        // skipped.
        for (Cast cast : List.of(new Cast("poison_disciple", 8, 3.5, 16), new Cast("fist_disciple", 3, 5.2, 8),
                new Cast("sound_disciple", 4, 2, 12), new Cast("demonic_disciple", 3, 7, -1))) {
            // Out comes first, so the effect checks after this loop see what the in-range cast
            // left; health and both effects are reset before each distance.
            for (double distance : new double[] {cast.out(), cast.in()}) {
                player.setHealth(20);
                player.removeEffect(MobEffects.POISON);
                player.removeEffect(MobEffects.WITHER);
                Mob disciple = place(player.level(), type(cast.disciple()), 0.5);
                // Yaw 180 turns the player to face the disciple at z 0.5, standing distance blocks
                // away along z.
                player.moveTo(X, 64, 0.5 + distance, 180, 0);
                disciple.setTarget(player);

                // 20 ticks must allow exactly one cast, since the in-range check expects a single
                // hit's damage.
                StandInLauncher.tick(20);

                disciple.discard();
                if (distance == cast.out()) {
                    assertEquals(20, player.getHealth(), cast.disciple() + " casts out of range");
                } else if (cast.healthLeft() >= 0) {
                    assertEquals(cast.healthLeft(), player.getHealth(), cast.disciple() + ": one cast hits");
                } else {
                    assertTrue(player.getHealth() < 20, cast.disciple());
                }
            }
            // Only the poison disciple leaves poison on the player, and only the demonic one
            // leaves wither.
            assertEquals(cast.disciple().startsWith("poison"), player.hasEffect(MobEffects.POISON));
            assertEquals(cast.disciple().startsWith("demonic"), player.hasEffect(MobEffects.WITHER));
        }
    }

    @Test
    void discipleCastsAgainOnlyWhenItsCooldownIsOver() {
        ServerPlayer player = login("ClanMobCooldown");
        // The disciple at z 20.5 and the player at 24.5 stand 4 blocks apart, which is the sound
        // disciple's in-range distance.
        Mob disciple = place(player.level(), type("sound_disciple"), 20.5);
        player.moveTo(X, 64, 24.5, 180, 0);
        disciple.setTarget(player);

        StandInLauncher.tick(100);
        // At 8 damage per sound cast, 20 - 8 = 12 after the first cast within the first 100 ticks,
        // and 12 - 8 = 4 on tick 101, once the cooldown is over.
        assertEquals(12, player.getHealth(), "sound_burst once in its 100-tick cooldown");
        StandInLauncher.tick(1);
        assertEquals(4, player.getHealth(), "and again after it");
        disciple.discard();
    }

    @Test
    void banditAlwaysDropsACoinSometimesAStringRarelyAnArmourPiece() {
        ServerPlayer player = login("ClanMobBandit");
        Set<Item> armour = Set.of(item("bandit_mask"), item("bandit_chestplate"), item("bandit_leggings"),
                item("bandit_boots"));
        boolean string = false;
        boolean armourPiece = false;
        // Up to 1000 kills, stopping early once both a string and an armour piece have been seen.
        for (int kill = 0; kill < 1000 && !(string && armourPiece); kill++) {
            List<ItemStack> loot = killForLoot(player, place(player.level(), type("bandit"), -40.5));
            // Every kill drops exactly one coin stack of size one, at most one armour piece, and
            // nothing outside the coin, the string and the four armour items.
            assertEquals(1, loot.stream().filter(s -> s.is(item("yin_coin")) && s.getCount() == 1).count());
            assertTrue(loot.stream().filter(s -> armour.contains(s.getItem())).count() <= 1);
            for (ItemStack stack : loot) {
                assertTrue(stack.is(item("yin_coin")) || stack.is(item("yin_string")) || armour.contains(stack.getItem()),
                        stack::toString);
            }
            string |= loot.stream().anyMatch(s -> s.is(item("yin_string")));
            armourPiece |= loot.stream().anyMatch(s -> armour.contains(s.getItem()));
        }
        assertTrue(string && armourPiece, "a string and an armour piece within 1000 bandits");
    }

    @Test
    void eachDiscipleMayDropEachOfItsThreeBooks() {
        ServerPlayer player = login("ClanMobBooks");
        Map<String, List<String>> books = Map.of(
                "poison_disciple", List.of("poison_infusion", "poison_step", "poison_projectile"),
                "fist_disciple", List.of("fist_iron_body", "fist_hundred_fists", "fist_shockwave_punch"),
                "sound_disciple", List.of("sound_burst", "sound_prison", "sound_string"),
                "demonic_disciple", List.of("demonic_blood_slash", "demonic_rage", "demonic_flame_orbs"));
        books.forEach((disciple, names) -> {
            Set<Item> expected = new HashSet<>();
            names.forEach(name -> expected.add(item("skill_book_" + name)));
            Set<Item> seen = new HashSet<>();
            // Up to 500 kills per disciple, ending once all three books have appeared. Any drop
            // that is not one of its own three books fails the test, so disciples drop nothing
            // else.
            for (int kill = 0; kill < 500 && !seen.equals(expected); kill++) {
                for (ItemStack stack : killForLoot(player, place(player.level(), type(disciple), -40.5))) {
                    assertTrue(expected.contains(stack.getItem()), disciple + " dropped " + stack);
                    seen.add(stack.getItem());
                }
            }
            assertEquals(expected, seen, disciple);
        });
    }

    @Test
    void eachClanBossDropsItsClansCore() {
        ServerPlayer player = login("ClanMobBoss");
        for (String clan : List.of("poison", "fist", "sound", "demonic")) {
            List<ItemStack> loot = killForLoot(player, place(player.level(), type(clan + "_clan_boss"), -40.5));
            // Exactly one stack: the core added by BaseClanBossEntity is all a clan boss drops
            // here.
            assertEquals(1, loot.size(), clan);
            assertTrue(loot.get(0).is(item(clan + "_boss_core")), clan);
        }
    }

    @Test
    void eachClanMobIsDrawnByItsRenderer() {
        ServerPlayer player = login("ClanMobRender");
        // Texture use is counted in one frame before the mobs exist and one after. Each mob's
        // texture must then appear exactly once more, which ties each type to a renderer using
        // this texture path.
        Map<String, Integer> before = textures(StandInLauncher.renderFrame().renderTypes());
        // All nine are placed at the same spot, z 80.5, and removed after the second frame.
        List<Mob> mobs = NAMES.stream().map(name -> place(player.level(), type(name), 80.5)).toList();

        Map<String, Integer> after = textures(StandInLauncher.renderFrame().renderTypes());

        mobs.forEach(Mob::discard);
        for (String name : NAMES) {
            String texture = "wuxia_block:textures/entity/" + name + ".png";
            assertEquals(before.getOrDefault(texture, 0) + 1, after.get(texture), name);
        }
    }

    private static Map<String, Integer> textures(List<RenderType> types) {
        Map<String, Integer> counts = new HashMap<>();
        // Render types without a texture are skipped, and the rest are tallied by texture id, one
        // for each render type in the frame list.
        types.stream().filter(t -> t.texture() != null).forEach(t -> counts.merge(t.texture().toString(), 1, Integer::sum));
        return counts;
    }
}
