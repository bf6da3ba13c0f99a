/*
 * Server-bound request with no payload that tries to advance the sender to the next cultivation
 * realm. The handler runs on the main thread through enqueueWork and reads the player's QiData. It
 * rejects the attempt at the top realm or when max Qi is below the next realm's limit, then rolls
 * against a per-realm success chance. Failure cuts max Qi by a tenth and clamps current Qi;
 * success sets the new realm, refills Qi and clears raw Qi. Both outcomes push a QiSyncPacket so
 * the client's copy matches.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.CultivationRealm;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BreakthroughPacket() implements CustomPacketPayload {

    public static final Type<BreakthroughPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("examplemod", "breakthrough")
    );

    /**
     * The packet has no fields, so the unit codec writes nothing and decodes to the same instance.
     */
    public static final StreamCodec<FriendlyByteBuf, BreakthroughPacket> CODEC =
            StreamCodec.unit(new BreakthroughPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final BreakthroughPacket msg, final IPayloadContext ctx) {

        ctx.enqueueWork(() -> {

            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) return;

            QiData data = QiStorage.get(player.getUUID());

            CultivationRealm current = data.getRealm();
            CultivationRealm next = data.getNextRealm();

            // getNextRealm returning the current realm is taken as being at the top realm, and
            // nothing changes.
            if (current == next) {
                player.sendSystemMessage(Component.literal("⚠ Maximum realm reached"));
                return;
            }

            // The gate is on max Qi, not current Qi: a max of 900 against a limit of 1000 is
            // refused and shown as "900/1000".
            int required = QiData.getRealmLimit(next);

            if (data.getMaxQi() < required) {
                player.sendSystemMessage(
                        Component.literal("§cNot enough Qi (" + data.getMaxQi() + "/" + required + ")")
                );
                return;
            }

            // ===== SUCCESS CHANCE SYSTEM =====

            double successChance;

            // The chance depends on the realm being entered; any realm not listed here gets 1.0.
            switch (next) {
                case NOVICE -> successChance = 0.95;        // 5%
                case FOUNDATION -> successChance = 0.80;    // 20%
                case CORE_FORMATION -> successChance = 0.60; // 40%
                case NASCENT_SOUL -> successChance = 0.35;   // 65%
                default -> successChance = 1.0;
            }

            // Math.random() lies in [0,1), so roll > 1.0 never happens and unlisted realms always
            // succeed; for FOUNDATION a roll of 0.85 exceeds 0.80 and fails.
            double roll = Math.random();

            if (roll > successChance) {

                // ===== FAILURE =====

                int lostPortion = data.getMaxQi() / 10;

                // Integer division drops the remainder: a max of 255 loses 25 and becomes 230, a
                // max of 5 loses 0, and Math.max keeps the result at least 1.
                data.setMaxQi(Math.max(1, data.getMaxQi() - lostPortion));
                // Current Qi may now exceed the lowered max, so it is clamped down to it.
                data.setQi(Math.min(data.getQi(), data.getMaxQi()));

                player.sendSystemMessage(Component.literal("§4Breakthrough failed!"));
                player.sendSystemMessage(Component.literal("§cQi deviation damaged your meridians..."));

                // The sync after a failure carries the reduced max Qi; realm and raw Qi are
                // unchanged.
                PacketDistributor.sendToPlayer(player, new QiSyncPacket(
                        data.getQi(),
                        data.getMaxQi(),
                        data.getRawQi(),
                        data.getRealm().name(),
                        data.getClan(),
                        data.getSkillInSlot(0),
                        data.getSkillInSlot(1),
                        data.getSkillInSlot(2),
                        data.getSkillInSlot(3)
                ));

                return;
            }

            // ===== SUCCESS =====

            data.setRealm(next);
            // Current Qi is refilled to max and raw Qi reset to zero before the sync, so the
            // packet carries the post-breakthrough values.
            data.setQi(data.getMaxQi());
            data.setRawQi(0);

            PacketDistributor.sendToPlayer(player, new QiSyncPacket(
                    data.getQi(),
                    data.getMaxQi(),
                    data.getRawQi(),
                    data.getRealm().name(),
                    data.getClan(),
                    data.getSkillInSlot(0),
                    data.getSkillInSlot(1),
                    data.getSkillInSlot(2),
                    data.getSkillInSlot(3)
            ));

            player.sendSystemMessage(Component.literal("✨ §6Breakthrough successful!"));
        });
    }
}
