/*
 * Sends the state of a player's spirit beast to the client: its type name, name, level,
 * experience, health, damage and whether it is alive. STREAM_CODEC delegates to the private encode
 * and decode methods. Those two must handle the nine fields in the same order and with the same
 * widths. On arrival the handler turns the type name into a SpiritBeastType constant. Only if that
 * lookup succeeds does it pass the values on to SpiritBeastClientData.set.
 */
package com.example.wuxia_block.qi.network;

import com.example.wuxia_block.qi.SpiritBeastClientData;
import com.example.wuxia_block.qi.entity.SpiritBeastType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncSpiritBeastPacket(
        String beastType,
        String name,
        int level,
        int xp,
        int maxXp,
        float health,
        float maxHealth,
        float damage,
        boolean alive
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncSpiritBeastPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("wuxia_block", "sync_spirit_beast"));

    /**
     * Declared on RegistryFriendlyByteBuf, though encode and decode use only plain string, int,
     * float and boolean reads and writes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSpiritBeastPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> encode(buf, packet),
            buf -> decode(buf)
    );

    /**
     * Writes two strings, three ints, three floats and a boolean; any change to this sequence
     * needs the same change in decode.
     */
    private static void encode(RegistryFriendlyByteBuf buf, SyncSpiritBeastPacket packet) {
        buf.writeUtf(packet.beastType());
        buf.writeUtf(packet.name());
        buf.writeInt(packet.level());
        buf.writeInt(packet.xp());
        buf.writeInt(packet.maxXp());
        buf.writeFloat(packet.health());
        buf.writeFloat(packet.maxHealth());
        buf.writeFloat(packet.damage());
        buf.writeBoolean(packet.alive());
    }

    private static SyncSpiritBeastPacket decode(RegistryFriendlyByteBuf buf) {
        return new SyncSpiritBeastPacket(
                buf.readUtf(),
                buf.readUtf(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readBoolean()
        );
    }

    public static void handle(SyncSpiritBeastPacket packet, IPayloadContext ctx) {
        // Queued so the client-side store is updated on the main thread.
        ctx.enqueueWork(() -> {
            SpiritBeastType type;
            try {
                // The name is upper-cased before lookup, so lower- or mixed-case names still match
                // a constant; a name with no matching constant makes valueOf throw
                // IllegalArgumentException.
                type = SpiritBeastType.valueOf(packet.beastType().toUpperCase());
            } catch (IllegalArgumentException e) {
                // Unknown beast type: ignore the packet
                return;
            }

            // Reached only with a valid type; the other values are passed on without range checks.
            SpiritBeastClientData.set(
                    type,
                    packet.name(),
                    packet.level(),
                    packet.xp(),
                    packet.maxXp(),
                    packet.health(),
                    packet.maxHealth(),
                    packet.damage(),
                    packet.alive()
            );
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
