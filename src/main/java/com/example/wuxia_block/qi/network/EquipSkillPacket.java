/*
 * Client-to-server request that puts a skill id into one of the player's skill slots. The codec
 * carries an int slot followed by a UTF-8 string. The handler, queued onto the main thread, passes
 * both values as received to setSkillInSlot on the sender's QiData.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EquipSkillPacket(
        int slot,
        String skill
) implements CustomPacketPayload {

    public static final Type<EquipSkillPacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "examplemod",
                            "equip_skill"
                    )
            );

    /**
     * The composite order (slot, then skill) defines the wire layout, and both sides must use this
     * same codec.
     */
    public static final StreamCodec<FriendlyByteBuf, EquipSkillPacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT,
                    EquipSkillPacket::slot,

                    ByteBufCodecs.STRING_UTF8,
                    EquipSkillPacket::skill,

                    EquipSkillPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(
            EquipSkillPacket msg,
            IPayloadContext ctx
    ) {

        ctx.enqueueWork(() -> {

            // Anything other than a server player is ignored.
            if (!(ctx.player() instanceof ServerPlayer player)) {
                return;
            }

            QiData data =
                    QiStorage.get(
                            player.getUUID()
                    );

            // This handler sends no QiSyncPacket afterwards, so the client's slot view is not
            // refreshed from here.
            data.setSkillInSlot(
                    msg.slot(),
                    msg.skill()
            );

        });
    }
}
