// Stand-in for Minecraft's BlockBehaviour: the block settings wuxia_block sets, not acted on.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}

    /**
     * Every setter ignores its argument and returns this; Minecraft's Properties store each
     * setting.
     */
    public static class Properties {
        public static Properties of() { return new Properties(); }

        public Properties mapColor(MapColor color) { return this; }

        public Properties noCollission() { return this; }

        public Properties instabreak() { return this; }

        public Properties sound(SoundType type) { return this; }

        public Properties strength(float value) { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }

        public Properties noOcclusion() { return this; }
    }
}
