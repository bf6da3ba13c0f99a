/*
 * Carries a snapshot of a player's Qi values, realm, clan and four skill slot names to the client.
 * There the handler copies each field into the static QiClientData store and then asks an open
 * CultivationScreen to refresh. Encoding and decoding are written by hand. Both must handle the
 * same nine fields in the same order: three ints, then six strings.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.QiClientData;
import com.example.wuxia_block.qi.client.CultivationScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QiSyncPacket(
        int qi,
        int maxQi,
        int rawQi,

        // Identity
        String realm,
        String clan,

        // ---- SKILL SLOTS (nullable, written as empty strings) ----
        String slot0,
        String slot1,
        String slot2,
        String slot3
) implements CustomPacketPayload {

    public static final Type<QiSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("wuxia_block", "qi_sync"));

    /**
     * decode reads in exactly the order encode writes; adding or moving a field in one without the
     * other shifts every later value.
     */
    public static final StreamCodec<FriendlyByteBuf, QiSyncPacket> CODEC = new StreamCodec<>() {

        @Override
        public QiSyncPacket decode(FriendlyByteBuf buf) {
            return new QiSyncPacket(
                    buf.readInt(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readUtf(),
                    buf.readUtf(),

                    buf.readUtf(),   // slot0
                    buf.readUtf(),   // slot1
                    buf.readUtf(),   // slot2
                    buf.readUtf()    // slot3
            );
        }

        @Override
        public void encode(FriendlyByteBuf buf, QiSyncPacket msg) {
            buf.writeInt(msg.qi());
            buf.writeInt(msg.maxQi());
            buf.writeInt(msg.rawQi());
            // realm and clan are written as given, with none of the null substitution the slots
            // get.
            buf.writeUtf(msg.realm());
            buf.writeUtf(msg.clan());

            // A null slot name is written as an empty string, so after decoding a slot is never
            // null; the client gets an empty string for an unset slot.
            buf.writeUtf(msg.slot0() == null ? "" : msg.slot0());
            buf.writeUtf(msg.slot1() == null ? "" : msg.slot1());
            buf.writeUtf(msg.slot2() == null ? "" : msg.slot2());
            buf.writeUtf(msg.slot3() == null ? "" : msg.slot3());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(QiSyncPacket msg, IPayloadContext ctx) {
        // The body writes the static client store and reads the current screen, so it is queued
        // onto the client's main thread instead of running on the network thread.
        ctx.enqueueWork(() -> {

            // ---- Sync core data ----
            QiClientData.setQi(msg.qi());
            QiClientData.setMaxQi(msg.maxQi());
            QiClientData.setRawQi(msg.rawQi());
            QiClientData.setRealm(msg.realm());
            QiClientData.setClan(msg.clan());

            // ---- Sync slot names ----
            QiClientData.setSlot(0, msg.slot0());
            QiClientData.setSlot(1, msg.slot1());
            QiClientData.setSlot(2, msg.slot2());
            QiClientData.setSlot(3, msg.slot3());

            // ---- Live refresh if CultivationScreen open ----
            Minecraft mc = Minecraft.getInstance();
            // The refresh comes only after every field above is stored, so the screen reads the
            // new values; with no screen or a different one open, only the store changes.
            if (mc.screen instanceof CultivationScreen screen) {
                screen.refresh();
            }

        });
    }
}
