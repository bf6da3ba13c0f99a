/*
 * Declares the mod's blocks and their matching block items through two deferred registers in the
 * "wuxia_block" namespace. Every entry is a supplier, so each object is built only when the game
 * fills its registries. Each item below wraps the block registered under the same id, pairing the
 * placeable block with its inventory form. The item suppliers call the block holder's get(), which
 * works because the block registry is filled before the item registry.
 */
package com.example.wuxia_block.block;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * These hold deferred holders rather than the objects themselves, and the objects are created
     * when registration runs.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("wuxia_block");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("wuxia_block");

    // Bloques
    public static final DeferredBlock<Block> QI_HERB = BLOCKS.register("qi_herb",
            () -> new FlowerBlock(
                    MobEffects.REGENERATION, // efecto asociado a la flor
                    5.0f,                     // duración del efecto en segundos
                    BlockBehaviour.Properties.of()
                            .noCollission()
                            .instabreak()
                            .sound(SoundType.GRASS)
            ));

    /**
     * The light level is a constant 15, the maximum, for every state. noOcclusion stops the
     * lantern from hiding the faces of neighbouring blocks, so they stay rendered behind it.
     */
    public static final DeferredBlock<Block> JAPANESE_LANTERN = BLOCKS.register("japanese_lantern",
            () -> new JapaneseLanternBlock(BlockBehaviour.Properties.of()
                    .strength(1.0f)
                    .lightLevel(state -> 15)
                    .sound(SoundType.LANTERN)
                    .noOcclusion()));

    /**
     * strength(2.5f) sets both hardness and blast resistance to 2.5. The wall and the door share
     * these properties and differ only in their block class.
     */
    public static final DeferredBlock<Block> SHOJI_WALL = BLOCKS.register("shoji_wall",
            () -> new ShojiWallBlock(BlockBehaviour.Properties.of()
                    .strength(2.5f)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<Block> SHOJI_DOOR = BLOCKS.register("shoji_door",
            () -> new ShojiDoorBlock(BlockBehaviour.Properties.of()
                    .strength(2.5f)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * The three monkey statues share one class and the same properties, and only their registry id
     * tells them apart. Each of them gets its own item below.
     */
    public static final DeferredBlock<Block> MONKEY_STATUE = BLOCKS.register("monkey_statue",
            () -> new MonkeyStatueBlock(BlockBehaviour.Properties.of()
                    .strength(3.0f)
                    .sound(SoundType.STONE)));

    public static final DeferredBlock<Block> MONKEY_STATUE_2 = BLOCKS.register("monkey_statue_2",
            () -> new MonkeyStatueBlock(BlockBehaviour.Properties.of()
                    .strength(3.0f)
                    .sound(SoundType.STONE)));

    public static final DeferredBlock<Block> MONKEY_STATUE_3 = BLOCKS.register("monkey_statue_3",
            () -> new MonkeyStatueBlock(BlockBehaviour.Properties.of()
                    .strength(3.0f)
                    .sound(SoundType.STONE)));

    /**
     * At 5.0 this statue is harder than the other statues and, unlike them, does not occlude its
     * neighbours.
     */
    public static final DeferredBlock<Block> WUKONG_STATUE = BLOCKS.register("wukong_statue",
            () -> new WukongStatueBlock(BlockBehaviour.Properties.of()
                    .strength(5.0f)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    // Items
    public static final DeferredItem<Item> QI_HERB_ITEM = ITEMS.register("qi_herb",
            () -> new BlockItem(QI_HERB.get(), new Item.Properties()));

    /**
     * Calling get() is valid only inside the supplier, because the block holder has no value until
     * the block registry has been filled.
     */
    public static final DeferredItem<Item> JAPANESE_LANTERN_ITEM = ITEMS.register("japanese_lantern",
            () -> new BlockItem(JAPANESE_LANTERN.get(), new Item.Properties()));

    public static final DeferredItem<Item> SHOJI_WALL_ITEM = ITEMS.register("shoji_wall",
            () -> new BlockItem(SHOJI_WALL.get(), new Item.Properties()));

    public static final DeferredItem<Item> SHOJI_DOOR_ITEM = ITEMS.register("shoji_door",
            () -> new BlockItem(SHOJI_DOOR.get(), new Item.Properties()));

    /**
     * The three statue items differ only in their id and the block they wrap.
     */
    public static final DeferredItem<Item> MONKEY_STATUE_ITEM = ITEMS.register("monkey_statue",
            () -> new BlockItem(MONKEY_STATUE.get(), new Item.Properties()));

    public static final DeferredItem<Item> MONKEY_STATUE_2_ITEM = ITEMS.register("monkey_statue_2",
            () -> new BlockItem(MONKEY_STATUE_2.get(), new Item.Properties()));

    public static final DeferredItem<Item> MONKEY_STATUE_3_ITEM = ITEMS.register("monkey_statue_3",
            () -> new BlockItem(MONKEY_STATUE_3.get(), new Item.Properties()));

    public static final DeferredItem<Item> WUKONG_STATUE_ITEM = ITEMS.register("wukong_statue",
            () -> new BlockItem(WUKONG_STATUE.get(), new Item.Properties()));
}
