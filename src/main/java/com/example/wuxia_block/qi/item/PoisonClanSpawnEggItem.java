/*
 * Spawn egg for the poison clan boss. On the server it spawns the boss at the block adjoining the
 * clicked face and spends one egg after a successful spawn, unless the player has creative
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

public class PoisonClanSpawnEggItem extends Item {

    public PoisonClanSpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {

        // The client returns SUCCESS immediately, and the spawn is left to the server.
        if (!(ctx.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        BlockPos pos = ctx.getClickedPos().relative(ctx.getClickedFace());
        Player player = ctx.getPlayer();

        // When this returns null the egg stays in hand, yet the result is still CONSUME.
        if (ModEntities.POISON_CLAN_BOSS.get().spawn(
                level,
                ctx.getItemInHand(),
                player,
                pos,
                MobSpawnType.SPAWN_EGG,
                true,
                false
        ) == null) return InteractionResult.CONSUME;

        // A null player is treated like a survival user, so the egg is spent.
        if (player == null || !player.getAbilities().instabuild) {
            ctx.getItemInHand().shrink(1);
        }

        return InteractionResult.CONSUME;
    }
}
