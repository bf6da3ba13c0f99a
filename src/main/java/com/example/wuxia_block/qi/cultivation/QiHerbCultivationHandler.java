/*
 * Turns a flower held by a meditating server player into one Qi Herb item after 200 qualifying
 * calls in a row. Each call to tick adds one to a counter kept per player in a static map keyed by
 * UUID. The counter is cleared as soon as the player stops meditating or holds no flower. When it
 * reaches 200, the handler removes one flower, gives the herb, and plays a message, particles and
 * a chime.
 */
package com.example.wuxia_block.qi.cultivation;

import com.example.wuxia_block.block.ModBlocks;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.FlowerBlock;

public class QiHerbCultivationHandler {

    /**
     * Count of qualifying calls in a row for each player UUID. An entry is removed whenever
     * progress resets or a conversion completes.
     */
    private static final HashMap<UUID, Integer> PROGRESS = new HashMap<>();

    public static void tick(ServerPlayer player, boolean meditating) {

        UUID id = player.getUUID();

        if (!meditating) {
            PROGRESS.remove(id);
            return;
        }

        ItemStack flower = getFlower(player);

        if (flower.isEmpty()) {
            PROGRESS.remove(id);
            return;
        }

        // A missing entry counts as 0, so the first qualifying call stores 1 and the 200th call
        // triggers the conversion.
        int time = PROGRESS.getOrDefault(id,0);
        time++;

        PROGRESS.put(id,time);

        if(time >= 200){

            // shrink acts on the stack returned by getFlower, so one flower is taken from
            // whichever hand held it.
            flower.shrink(1);

            player.addItem(
                new ItemStack(ModBlocks.QI_HERB_ITEM.get())
            );

            // Clearing the counter here means the next flower needs another full 200 calls.
            PROGRESS.remove(id);

            player.sendSystemMessage(
                Component.literal("§aThe flower has absorbed Qi and became a Qi Herb!")
            );

            player.serverLevel().sendParticles(
                ParticleTypes.END_ROD,
                player.getX(),
                player.getY()+1,
                player.getZ(),
                40,
                0.5,
                1,
                0.5,
                0.03
            );

            player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS,
                1f,
                1f
            );
        }
    }

    /**
     * The main hand is checked before the off hand. An item counts as a flower when it is a
     * BlockItem whose block is a FlowerBlock. ItemStack.EMPTY means neither hand qualifies, and
     * tick treats that as a reset.
     */
    private static ItemStack getFlower(ServerPlayer player){

        ItemStack main = player.getMainHandItem();

        if(main.getItem() instanceof BlockItem mainBlockItem &&
           mainBlockItem.getBlock() instanceof FlowerBlock){
            return main;
        }

        ItemStack offhand = player.getOffhandItem();

        if(offhand.getItem() instanceof BlockItem offhandBlockItem &&
           offhandBlockItem.getBlock() instanceof FlowerBlock){
            return offhand;
        }

        return ItemStack.EMPTY;
    }
}
