/*
 * Spawn egg for the monkey. Used on a block on the server, it spawns one monkey at the position
 * just past the clicked face, then shrinks the held stack by one unless the player is in creative
 * instabuild.
 */
package com.example.wuxia_block.qi.item;

import com.example.wuxia_block.qi.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class MonkeySpawnEggItem extends Item {

    public MonkeySpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {

        // The client side returns SUCCESS without spawning anything.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        // The clicked block is shifted one step toward the clicked face, so a click on a wall
        // spawns beside it.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());

        Player player = context.getPlayer();

        if (ModEntities.MONKEY.get().spawn(
                level,
                context.getItemInHand(),
                player,
                pos,
                MobSpawnType.SPAWN_EGG,
                true,
                false
        ) == null) return InteractionResult.CONSUME;

        // The egg is kept only for a creative instabuild player; a null player still spends it.
        if (player == null || !player.getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }

        return InteractionResult.CONSUME;
    }
}
