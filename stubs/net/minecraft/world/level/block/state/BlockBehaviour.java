// Stand-in for Minecraft's BlockBehaviour: the block settings wuxia_block sets, kept and not acted on.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float strength;
        public boolean collision = true;
        public SoundType sound = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public Properties mapColor(MapColor color) { return this; }

        public Properties noCollission() { collision = false; return this; }

        public Properties instabreak() { strength = 0; return this; }

        public Properties sound(SoundType type) { sound = type; return this; }

        public Properties strength(float value) { strength = value; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }

        public Properties noOcclusion() { return this; }
    }
}
