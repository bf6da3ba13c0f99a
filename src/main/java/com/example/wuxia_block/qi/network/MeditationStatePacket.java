/*
 * Notice to the client of whether the local player is meditating. The one-boolean codec carries
 * the flag. On the client main thread the handler stores it in MeditationClientState. Once a
 * player and level exist, it discards any entity held by MeditationRenderManager and prints both
 * steps to standard output.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.client.MeditationClientState;
import com.example.wuxia_block.qi.client.meditation.MeditationRenderManager;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MeditationStatePacket(
        boolean meditating
) implements CustomPacketPayload {

    public static final Type<MeditationStatePacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "wuxia_block",
                            "meditation_state"
                    )
            );

    /**
     * Hand-written codec: a single boolean is written and read at the same position, so encoder
     * and decoder must stay in step.
     */
    public static final StreamCodec<FriendlyByteBuf, MeditationStatePacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) ->
                            buf.writeBoolean(packet.meditating),

                    buf ->
                            new MeditationStatePacket(
                                    buf.readBoolean()
                            )
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(
            MeditationStatePacket packet,
            IPayloadContext ctx
    ) {

        ctx.enqueueWork(() -> {

            // The flag is stored before the null checks, so it updates even while no player or
            // level is loaded.
            MeditationClientState.isMeditating =
                    packet.meditating();

            Minecraft mc =
                    Minecraft.getInstance();

            if (mc.player == null) return;
            if (mc.level == null) return;

            // An existing render entity is removed on every state change, whether meditation
            // starts or stops; clearing the field stops later code from reusing a discarded
            // entity.
            if (MeditationRenderManager.entity != null) {

                MeditationRenderManager.entity.discard();
                MeditationRenderManager.entity = null;

                System.out.println(
                        "REMOVE MEDITATION ENTITY"
                );
            }

            System.out.println(
                    "MEDITATION STATE = " +
                            MeditationClientState.isMeditating
            );
        });
    }
}
