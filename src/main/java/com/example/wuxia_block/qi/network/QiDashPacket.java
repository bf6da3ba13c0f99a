/*
 * Client request for a Qi-powered dash. The handler, queued onto the server thread, checks the
 * dash cooldown kept in PlayerEvents, then the player's Qi. It then spends Qi, launches the player
 * along their look direction and starts a new cooldown. The order matters: a player on cooldown is
 * told so before any Qi test, and Qi is consumed only after both checks pass.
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
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QiDashPacket(int power) implements CustomPacketPayload {
    public static final Type<QiDashPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("examplemod", "qi_dash")
    );

    public static final StreamCodec<FriendlyByteBuf, QiDashPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            QiDashPacket::power,
            QiDashPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final QiDashPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {

            if (!(ctx.player() instanceof ServerPlayer player)) return;

            UUID id = player.getUUID();

            QiData data = QiStorage.get(id);

            // =====================
            // 🎯 CONFIG
            // =====================

            int COST = 20;          // costo de Qi
            int COOLDOWN = 40;      // 2 segundos (20 ticks = 1s)

            // =====================
            // 🔒 VALIDACIONES
            // =====================

            // Cooldown
            if (PlayerEvents.getDashCooldown(id) > 0) {
                player.sendSystemMessage(
                        Component.literal("Dash Cooldown")
                );
                return;
            }

            // Qi suficiente
            if (data.getQi() < COST) {
                player.sendSystemMessage(
                        Component.literal("Insufficient Qi")
                );
                return;
            }

            // =====================
            // 🔧 EJECUCIÓN
            // =====================

            // Consumir Qi
            data.consumeQi(COST);

            // Dirección
            Vec3 look = player.getLookAngle();

            // power is clamped to 0..1 before scaling: power 1 gives 1.2 + 0.3 = 1.5, power 0 or
            // below gives 1.2, and power 7 still gives 1.5.
            double force = 1.2 + (Math.max(0, Math.min(msg.power(), 1)) * 0.3); // la tecla envía 1; no se confía en más

            // Horizontal speed follows the look vector scaled by force, so looking straight up or
            // down gives little push; vertical speed is a fixed 0.4 whatever the pitch, and the
            // old velocity is replaced, not added to.
            player.setDeltaMovement(
                    look.x * force,
                    0.4,
                    look.z * force
            );

            // Marks the player so the server sends the new velocity to the client; without it the
            // client would not see the dash.
            player.hurtMarked = true;

            // Cooldown
            PlayerEvents.startDashCooldown(id, COOLDOWN);
        });
    }
}
