/*
 * Request to eat a Qi pill of a given strength, identified by an int code. It is a plain record
 * with its own ID and static encode/decode methods rather than a CustomPacketPayload. The handler
 * maps the code to a raw-Qi amount and a pill item and requires that exact pill in the main hand.
 * It then removes one pill and adds the raw Qi to the player's QiData.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.example.wuxia_block.wuxia_block;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PillConsumePacket(int type) {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("wuxia_block", "pill_consume");

    /**
     * The wire format is a single int, and decode must read exactly what encode writes.
     */
    public static void encode(PillConsumePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.type());
    }

    public static PillConsumePacket decode(FriendlyByteBuf buf) {
        return new PillConsumePacket(buf.readInt());
    }

    public static void handle(PillConsumePacket msg, IPayloadContext ctx) {

        ctx.enqueueWork(() -> {

            if (!(ctx.player() instanceof ServerPlayer player)) return;
            
            QiData data =
                    QiStorage.get(player.getUUID());

            if (data == null) return;

            int raw = 0;
            Item pill = null;

            // Codes 1, 5, 10 and 100 give 1000 times the code in raw Qi, e.g. 5 gives 5000 with
            // PILL_5_YEARS; any other code leaves pill null and the handler exits below.
            switch (msg.type()) {
                case 1 -> { raw = 1_000; pill = wuxia_block.PILL_1_YEAR.get(); }
                case 5 -> { raw = 5_000; pill = wuxia_block.PILL_5_YEARS.get(); }
                case 10 -> { raw = 10_000; pill = wuxia_block.PILL_10_YEARS.get(); }
                case 100 -> { raw = 100_000; pill = wuxia_block.PILL_100_YEARS.get(); }
            }

            // Solo una píldora que el jugador tiene en la mano
            if (pill == null || !player.getMainHandItem().is(pill)) return;
            // The shrink comes before adding Qi, so Qi is granted only for an item actually taken
            // from the main hand.
            player.getMainHandItem().shrink(1);

            data.addRawQi(raw);

            player.sendSystemMessage(
                    Component.literal("🧪 Absorbiste " + raw + " Qi Bruto")
            );

        });
    }
}
