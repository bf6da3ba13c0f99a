/*
 * Toggles a player's meditation state on the server each time a client sends this payload with a
 * Qi amount. The handler reads the current flag from PlayerEvents and stores its inverse. It sends
 * a MeditationStatePacket back so the client mirrors the new state, and posts a chat line. Only on
 * the switch to on does it add the clamped amount to the player's QiData from QiStorage.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.PlayerEvents;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * amount is the only field and travels as one INT through CODEC; it is read only when meditation
 * turns on.
 */
public record QiMeditationPacket(int amount) implements CustomPacketPayload {

    public static final Type<QiMeditationPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("wuxia_block", "qi_meditation"));

    public static final StreamCodec<FriendlyByteBuf, QiMeditationPacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, QiMeditationPacket::amount,
                    QiMeditationPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(QiMeditationPacket msg, IPayloadContext ctx) {
        // enqueueWork moves the body onto the main thread, so the meditation flags and Qi data are
        // changed from that thread only.
        ctx.enqueueWork(() -> {

            // Only a server-side player can toggle; any other sender ends the work with nothing
            // changed.
            if (!(ctx.player() instanceof ServerPlayer player))
                return;

            UUID id = player.getUUID();
            QiData data = QiStorage.get(id);

            // Toggle state
            boolean meditating = PlayerEvents.isMeditating(id);
            boolean newState = !meditating;
            PlayerEvents.setMeditating(id, newState);

            // Send sync to client
            PacketDistributor.sendToPlayer(player, new MeditationStatePacket(newState));

            // Chat message
            if (newState) {
                player.sendSystemMessage(Component.literal("Meditaci\u00f3n Enabled"));
            } else {
                player.sendSystemMessage(Component.literal("Meditaci\u00f3n Disabled"));
            }

            // Apply QI if turned ON
            if (newState) {
                // Clamped to 0..10 before adding: amount 25 adds 10, amount -5 adds 0, amount 7
                // adds 7; turning meditation off adds nothing.
                data.addQi(Math.max(0, Math.min(msg.amount(), 10))); // the key asks for 10; no more is trusted
            }
        });
    }
}
