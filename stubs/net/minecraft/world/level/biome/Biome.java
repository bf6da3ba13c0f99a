// Stand-in for Minecraft's Biome: a biome is the set of tags it is in.
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Biome {
    private final Set<TagKey<Biome>> tags;

    @SafeVarargs
    public Biome(TagKey<Biome>... tags) { this.tags = Set.of(tags); }

    public boolean is(TagKey<?> tag) { return tags.contains(tag); }
}
