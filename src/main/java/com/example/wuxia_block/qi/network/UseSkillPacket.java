/*
 * Runs a skill on the server when a client asks for the one in a given slot. The handler looks the
 * slot up in the player's QiData to get a skill name. It refuses a clan-prefixed skill whose clan
 * the player does not match. For each known skill name it checks a per-skill cooldown and a Qi
 * requirement. Then it records the use time in the shared COOLDOWNS map and calls
 * SkillManager.useSkill. isOnCooldown only reads times; the handler writes one after all checks
 * pass, so a refused attempt never starts a cooldown.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.QiClientData;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.qi.skills.SkillManager;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * slot is the only field; it is sent as one INT and used both to find the skill and as the index
 * given to setCooldown.
 */
public record UseSkillPacket(int slot) implements CustomPacketPayload {

    public static final Type<UseSkillPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("examplemod", "use_skill"));

    public static final StreamCodec<FriendlyByteBuf, UseSkillPacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, UseSkillPacket::slot,
                    UseSkillPacket::new
            );

    // One cooldown map per player (UUID → skillName → timestamp)
    private static final HashMap<UUID, HashMap<String, Long>> COOLDOWNS = new HashMap<>();

    /**
     * Reports whether fewer than ms milliseconds have passed since this player's last recorded use
     * of skill. A skill never used reads as 0, so the gap is the whole clock value and the result
     * is false. Example: used at time T with ms 10000, a request at T+4000 gives 4000 < 10000,
     * true; at T+10000 it gives false. It adds an empty map for a new player but never stores a
     * time.
     */
    private static boolean isOnCooldown(ServerPlayer player, String skill, long ms) {
        long now = System.currentTimeMillis();

        COOLDOWNS.putIfAbsent(player.getUUID(), new HashMap<>());
        HashMap<String, Long> map = COOLDOWNS.get(player.getUUID());

        long last = map.getOrDefault(skill, 0L);

        if (now - last < ms) return true;

        return false;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(UseSkillPacket msg, IPayloadContext ctx) {
        // Every access to the plain HashMap COOLDOWNS in this class happens inside this queued
        // work, so they all run on the server's main thread.
        ctx.enqueueWork(() -> {

            if (!(ctx.player() instanceof ServerPlayer player))
                return;

            // The slot lookup, the clan checks and the Qi checks below all read this one QiData.
            QiData data = QiStorage.get(player.getUUID());

            String skill = data.getSkillInSlot(msg.slot());
            // An empty slot ends the request with no message and no cooldown.
            if (skill == null) return;

            /*
             * ────────────────────────────────
             * CLAN PERMISSION CHECKS
             * ────────────────────────────────
             */
            if (skill.startsWith("sound_")
                    && !data.getClan().equals("sound")) {

                // A name with a clan prefix is refused unless the clan string equals that clan
                // exactly; the first failing check sends its message and stops. Names starting
                // with sword_ have no clan check.
                player.sendSystemMessage(
                        Component.literal("You do not belong to the Sound Clan"));
                return;
            }

            if (skill.startsWith("poison_")
                    && !data.getClan().equals("poison")) {

                player.sendSystemMessage(
                        Component.literal("You do not belong to the Poison Clan"));
                return;
            }

            if (skill.startsWith("demonic_")
                    && !data.getClan().equals("demonic")) {

                player.sendSystemMessage(
                        Component.literal("You do not belong to the Demonic Clan"));
                return;
            }

            if (skill.startsWith("fist_")
                    && !data.getClan().equals("fist")) {

                player.sendSystemMessage(
                        Component.literal("You do not belong to the Fist Clan"));
                return;
            }

            /*
             * ────────────────────────────────
             * SWORD CLAN
             * ────────────────────────────────
             */
            if (skill.equals("sword_slash")) {

                // Each skill block has the same shape: a cooldown in milliseconds, a Qi check,
                // then setCooldown with the same span in seconds (10000 ms here, 10 there); keep
                // both numbers in step. The blocks are separate ifs, but a name equals at most one
                // string, so at most one runs.
                if (isOnCooldown(player, "sword_slash", 10000))
                    return;

                // Sword skills only compare current Qi with a minimum here (10 for this one); a
                // player with 9 Qi is stopped with no message.
                if (data.getQi() < 10) // the skill spends it
                    return;

                QiClientData.setCooldown(msg.slot(), 10);
            }

            if (skill.equals("sword_uppercut")) {

                if (isOnCooldown(player, "sword_uppercut", 5000))
                    return;

                if (data.getQi() < 8) // the skill spends it
                    return;

                QiClientData.setCooldown(msg.slot(), 5);
            }

            if (skill.equals("sword_combo")) {

                if (isOnCooldown(player, "sword_combo", 8000))
                    return;

                if (data.getQi() < 15) // the skill spends it
                    return;

                QiClientData.setCooldown(msg.slot(), 8);
            }

            if (skill.equals("sword_heavy")) {

                if (isOnCooldown(player, "sword_heavy", 5000))
                    return;

                if (data.getQi() < 12) // the skill spends it
                    return;

                QiClientData.setCooldown(msg.slot(), 5);
            }

            /*
             * ────────────────────────────────
             * SOUND CLAN
             * ────────────────────────────────
             */
            if (skill.equals("sound_burst")) {

                if (isOnCooldown(player, "sound_burst", 8000))
                    return;

                // From the sound skills on, Qi goes through consumeQi; a false result stops the
                // request before any cooldown is stored.
                if (!data.consumeQi(20, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 8);
            }

            if (skill.equals("sound_string")) {

                if (isOnCooldown(player, "sound_string", 7000))
                    return;

                if (!data.consumeQi(18, 0.05f))
                    return;

                QiClientData.setCooldown(msg.slot(), 7);
            }

            if (skill.equals("sound_dragon")) {

                if (isOnCooldown(player, "sound_dragon", 12000))
                    return;

                if (!data.consumeQi(30, 0.3f))
                    return;

                QiClientData.setCooldown(msg.slot(), 12);
            }

            if (skill.equals("sound_prison")) {

                if (isOnCooldown(player, "sound_prison", 12000))
                    return;

                if (!data.consumeQi(25, 0.2f))
                    return;

                QiClientData.setCooldown(msg.slot(), 12);
            }

            /*
             * ────────────────────────────────
             * POISON CLAN
             * ────────────────────────────────
             */
            if (skill.equals("poison_infusion")) {

                if (isOnCooldown(player, "poison_infusion", 15000))
                    return;

                if (!data.consumeQi(15, 0.05f))
                    return;

                QiClientData.setCooldown(msg.slot(), 15);
            }

            if (skill.equals("poison_projectile")) {

                if (isOnCooldown(player, "poison_projectile", 6000))
                    return;

                if (!data.consumeQi(20, 0.05f))
                    return;

                QiClientData.setCooldown(msg.slot(), 6);
            }

            if (skill.equals("poison_step")) {

                if (isOnCooldown(player, "poison_step", 8000))
                    return;

                if (!data.consumeQi(15, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 8);
            }

            if (skill.equals("poison_domain")) {

                if (isOnCooldown(player, "poison_domain", 20000))
                    return;

                if (!data.consumeQi(50, 0.5f))
                    return;

                QiClientData.setCooldown(msg.slot(), 20);
            }

            /*
             * ────────────────────────────────
             * FIST CLAN
             * ────────────────────────────────
             */
            if (skill.equals("fist_hundred_fists")) {

                if (isOnCooldown(player, "fist_hundred_fists", 12000))
                    return;

                if (!data.consumeQi(20, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 12);
            }

            if (skill.equals("fist_shockwave_punch")) {

                if (isOnCooldown(player, "fist_shockwave_punch", 14000))
                    return;

                if (!data.consumeQi(25, 0.15f))
                    return;

                QiClientData.setCooldown(msg.slot(), 14);
            }

            if (skill.equals("fist_iron_body")) {

                // fist_iron_body and demonic_execution share the longest cooldown in this class,
                // 25000 ms.
                if (isOnCooldown(player, "fist_iron_body", 25000))
                    return;

                if (!data.consumeQi(35, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 25);
            }

            if (skill.equals("fist_mountain_breaker")) {

                if (isOnCooldown(player, "fist_mountain_breaker", 22000))
                    return;

                if (!data.consumeQi(40, 0.3f))
                    return;

                QiClientData.setCooldown(msg.slot(), 22);
            }

            /*
             * ────────────────────────────────
             * DEMONIC CLAN
             * ────────────────────────────────
             */
            if (skill.equals("demonic_blood_slash")) {

                if (isOnCooldown(player, "demonic_blood_slash", 8000))
                    return;

                if (!data.consumeQi(18, 0.15f))
                    return;

                QiClientData.setCooldown(msg.slot(), 8);
            }

            if (skill.equals("demonic_rage")) {

                if (isOnCooldown(player, "demonic_rage", 20000))
                    return;

                if (!data.consumeQi(35, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 20);
            }

            if (skill.equals("demonic_flame_orbs")) {

                if (isOnCooldown(player, "demonic_flame_orbs", 15000))
                    return;

                if (!data.consumeQi(30, 0.1f))
                    return;

                QiClientData.setCooldown(msg.slot(), 15);
            }

            if (skill.equals("demonic_execution")) {

                if (isOnCooldown(player, "demonic_execution", 25000))
                    return;

                // The largest costs in this class, 60 and 0.6f; as elsewhere, a refusal from
                // consumeQi leaves no cooldown.
                if (!data.consumeQi(60, 0.6f))
                    return;

                QiClientData.setCooldown(msg.slot(), 25);
            }

            /*
             * ────────────────────────────────
             * EXECUTE SKILL
             * ────────────────────────────────
             */
            COOLDOWNS.computeIfAbsent(player.getUUID(), id -> new HashMap<>()).put(skill, System.currentTimeMillis()); // once the Qi is paid
            // The use time is stored just before this call, so the cooldown runs even if useSkill
            // does nothing. A name matching none of the blocks above skips every cooldown and Qi
            // check and still gets a timestamp and reaches SkillManager.
            SkillManager.useSkill(skill, player);
        });
    }
}
