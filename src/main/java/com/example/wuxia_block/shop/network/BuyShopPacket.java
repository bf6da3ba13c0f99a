/*
 * Client-to-server payload that names a purchase by merchant type ordinal and shop entry id, under
 * the id wuxia_block:buy_shop. The codec writes both values as four-byte ints and reads them back
 * in the same order.
 */
package com.example.wuxia_block.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BuyShopPacket(
        int merchantType,
        int entryId
) implements CustomPacketPayload {

    public static final Type<BuyShopPacket> TYPE =

            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "wuxia_block",
                            "buy_shop"
                    )
            );

    public static final StreamCodec<
            RegistryFriendlyByteBuf,
            BuyShopPacket
            > STREAM_CODEC =

            StreamCodec.of(

                    (buffer, packet) -> {

                        // Write order must match the reader: merchantType first, then entryId.
                        buffer.writeInt(
                                packet.merchantType()
                        );

                        buffer.writeInt(
                                packet.entryId()
                        );
                    },

                    buffer ->
                            new BuyShopPacket(
                                    buffer.readInt(),
                                    buffer.readInt()
                            )
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
