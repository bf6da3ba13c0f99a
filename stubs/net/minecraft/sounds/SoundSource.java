// Stand-in for Minecraft's SoundSource: only what wuxia_block calls.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, HOSTILE
}
