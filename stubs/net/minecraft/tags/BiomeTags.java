// Stand-in for Minecraft's BiomeTags: only what wuxia_block calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> IS_JUNGLE = TagKey.create(ResourceLocation.withDefaultNamespace("is_jungle"));

    private BiomeTags() {}
}
