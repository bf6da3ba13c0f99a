// Stand-in for Minecraft's Holder: only what wuxia_block calls.
package net.minecraft.core;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) {
        return value() instanceof Biome biome && biome.is(tag);
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
