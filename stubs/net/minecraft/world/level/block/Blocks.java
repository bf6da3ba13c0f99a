// Stand-in for Minecraft's Blocks: the vanilla blocks wuxia_block names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Apart from the leaves, each entry is a plain Block with default properties, not Minecraft's
     * subclass such as a snow layer or rotating log.
     */
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block MUD = register("mud");
    public static final Block SNOW = register("snow");
    public static final Block SNOW_BLOCK = register("snow_block");
    public static final Block COBWEB = register("cobweb");
    public static final Block RED_MUSHROOM = register("red_mushroom");
    public static final Block MANGROVE_LOG = register("mangrove_log");
    public static final Block MANGROVE_LEAVES = register("mangrove_leaves", new LeavesBlock(BlockBehaviour.Properties.of()));
    public static final Block MANGROVE_ROOTS = register("mangrove_roots");
    public static final Block SPRUCE_LOG = register("spruce_log");
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(BlockBehaviour.Properties.of()));

    private static Block register(String name) { return register(name, new Block(BlockBehaviour.Properties.of())); }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }

    private Blocks() {}
}
