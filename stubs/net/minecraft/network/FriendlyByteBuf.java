// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer over java.nio, only what wuxia_block calls.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + bytes));
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    private int read(int bytes) {
        if (readerIndex + bytes > buffer.position()) throw new IndexOutOfBoundsException("Nothing left to read");
        int at = readerIndex;
        readerIndex += bytes;
        return at;
    }

    public FriendlyByteBuf writeInt(int value) { room(4).putInt(value); return this; }

    public int readInt() { return buffer.getInt(read(4)); }

    public FriendlyByteBuf writeFloat(float value) { room(4).putFloat(value); return this; }

    public float readFloat() { return buffer.getFloat(read(4)); }

    public FriendlyByteBuf writeBoolean(boolean value) { room(1).put((byte) (value ? 1 : 0)); return this; }

    public boolean readBoolean() { return buffer.get(read(1)) != 0; }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Prefixes a four-byte int length, where Minecraft writes a VarInt and caps strings at
        // 32767 characters.
        writeInt(bytes.length);
        room(bytes.length).put(bytes);
        return this;
    }

    public String readUtf() {
        int length = readInt();
        int at = read(length);
        byte[] bytes = new byte[length];
        buffer.get(at, bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
