/*
 * Builds the /murim command tree with Brigadier when commands are registered. Under a target
 * player argument it sets that player's max Qi, their clan or a spirit beast's level. At the top
 * level it generates a poison village at the caller's position, or finds a monkey temple and
 * reports its coordinates and distance. Each executes block returns 1 on success and 0 after
 * sending a failure, and Brigadier passes that number back as the command result. Player data is
 * read and changed through QiStorage, keyed by the target's UUID.
 */
package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.entity.SpiritBeastData;
import com.example.wuxia_block.qi.entity.SpiritBeastEntity;
import com.example.wuxia_block.qi.entity.SpiritBeastType;
import com.example.wuxia_block.world.PoisonVillageGenerator;
import com.example.wuxia_block.world.structure.MonkeyTempleLocator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MurimCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The command is registered once as a single literal, and each .then adds a child branch,
        // so the nesting decides which words must follow which. The requires check sits on the
        // player argument node, so all three subcommands under it need permission level 2, and
        // sources below that level do not get the branch at all.
        dispatcher.register(
                Commands.literal("murim")

                        .then(Commands.argument("player", EntityArgument.player())
                                .requires(source -> source.hasPermission(2))

                                // ==========================
                                // /murim <player> qimax <amount>
                                // ==========================
                                .then(Commands.literal("qimax")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))

                                                .executes(context -> {

                                                    // EntityArgument resolves the selector to exactly
                                                    // one online player. Otherwise it throws, and
                                                    // Brigadier reports the error before anything is
                                                    // changed.
                                                    ServerPlayer target =
                                                            EntityArgument.getPlayer(context, "player");

                                                    // The argument is declared with a minimum of 1, so a
                                                    // value of 0 or below is rejected while parsing and
                                                    // never reaches this point.
                                                    int amount =
                                                            IntegerArgumentType.getInteger(context, "amount");

                                                    QiData data =
                                                            QiStorage.get(target.getUUID());

                                                    // Both values become amount: for example, qimax 200
                                                    // leaves the target at 200 of 200 Qi, whatever they
                                                    // had before.
                                                    data.setMaxQi(amount);
                                                    data.setQi(amount); // lleno automáticamente

                                                    // The target receives a message of their own,
                                                    // separate from the feedback to whoever ran the
                                                    // command.
                                                    target.sendSystemMessage(
                                                            Component.literal("§aTu Max Qi ahora es §e" + amount)
                                                    );

                                                    // Passing true also sends the success line to other
                                                    // operators and the server log, unlike the locate
                                                    // reply further down.
                                                    context.getSource().sendSuccess(
                                                            () -> Component.literal("§aMax Qi cambiado correctamente"),
                                                            true
                                                    );

                                                    return 1;
                                                })
                                        )
                                )

                                // ==========================
                                // /murim <player> setclan <clan>
                                // ==========================
                                .then(Commands.literal("setclan")
                                        .then(Commands.argument("clan", StringArgumentType.string())

                                                .suggests((context, builder) -> {
                                                    // Suggestions only help with tab completion and do
                                                    // not limit what can be typed, which is why the name
                                                    // is checked again below.
                                                    builder.suggest("sound");
                                                    builder.suggest("poison");
                                                    builder.suggest("demonic");
                                                    builder.suggest("fist");
                                                    return builder.buildFuture();
                                                })

                                                .executes(context -> {

                                                    ServerPlayer target =
                                                            EntityArgument.getPlayer(context, "player");

                                                    // string() accepts a single word or a quoted phrase,
                                                    // so this value can contain spaces.
                                                    String clan =
                                                            StringArgumentType.getString(context, "clan");

                                                    // Any text other than the four clan names is refused
                                                    // with 0 and nothing is stored. The match is
                                                    // case-sensitive, so "Sound" is rejected.
                                                    if (!clan.equals("sound") &&
                                                            !clan.equals("poison") &&
                                                            !clan.equals("demonic") &&
                                                            !clan.equals("fist")) {

                                                        context.getSource().sendFailure(
                                                                Component.literal("§cInvalid clan")
                                                        );
                                                        // Returning 0 ends the command as failed without
                                                        // touching any player data.
                                                        return 0;
                                                    }

                                                    QiData data =
                                                            QiStorage.get(target.getUUID());

                                                    // Replaces any clan set earlier, including one
                                                    // assigned at login.
                                                    data.setClan(clan);

                                                    target.sendSystemMessage(
                                                            Component.literal("§bYour clan is now §e" + clan)
                                                    );

                                                    context.getSource().sendSuccess(
                                                            () -> Component.literal("§aClan changed successfully"),
                                                            true
                                                    );

                                                    return 1;
                                                })
                                        )
                                )

                                // ==========================
                                // /murim <player> beast <type> lvl <level>
                                // ==========================
                                .then(Commands.literal("beast")
                                        .then(Commands.argument("type", StringArgumentType.word())

                                                .suggests((context, builder) -> {
                                                    // These are tab-completion hints only, and the real
                                                    // check is the enum lookup below.
                                                    builder.suggest("monkey");
                                                    builder.suggest("snake");
                                                    builder.suggest("tiger");
                                                    builder.suggest("phoenix");
                                                    return builder.buildFuture();
                                                })

                                                // nodo intermedio
                                                .then(Commands.literal("lvl")
                                                        .then(Commands.argument("level", IntegerArgumentType.integer(1, 100))

                                                                .executes(context -> {

                                                                    ServerPlayer target = EntityArgument.getPlayer(context, "player");

                                                                    String beastName = StringArgumentType.getString(context, "type");
                                                                    // Parsing has already limited level to the range 1
                                                                    // through 100 inclusive.
                                                                    int level = IntegerArgumentType.getInteger(context, "level");

                                                                    SpiritBeastType type;
                                                                    try {
                                                                        // valueOf must match the upper-cased name exactly,
                                                                        // so "tiger" becomes TIGER. An unknown name throws
                                                                        // IllegalArgumentException, which the catch turns
                                                                        // into a failure reply.
                                                                        type = SpiritBeastType.valueOf(beastName.toUpperCase());
                                                                    } catch (Exception e) {
                                                                        context.getSource().sendFailure(
                                                                                Component.literal("§cInvalid beast type")
                                                                        );
                                                                        return 0;
                                                                    }

                                                                    QiData data = QiStorage.get(target.getUUID());
                                                                    // Looks up the record this player keeps for the
                                                                    // given beast type.
                                                                    SpiritBeastData beastData = data.getBeastData(type);

                                                                    // A missing record, or one with no entity UUID,
                                                                    // means the player has no linked beast of this type.
                                                                    if (beastData == null || beastData.getUUID() == null) {
                                                                        context.getSource().sendFailure(
                                                                                Component.literal("§cBeast not found")
                                                                        );
                                                                        return 0;
                                                                    }

                                                                    // getEntity by UUID searches only the target's
                                                                    // current level and finds only loaded entities. A
                                                                    // null result or an entity of another class fails
                                                                    // the instanceof check below.
                                                                    Entity entity =
                                                                            target.serverLevel().getEntity(beastData.getUUID());

                                                                    if (!(entity instanceof SpiritBeastEntity beast)) {
                                                                        context.getSource().sendFailure(
                                                                                Component.literal("§cBeast entity not loaded")
                                                                        );
                                                                        return 0;
                                                                    }

                                                                    // Both the live entity and the stored record are
                                                                    // set, so they agree; changing only one would leave
                                                                    // the other at the old level.
                                                                    beast.setLevelFromCommand(level);
                                                                    beastData.setLevel(level);

                                                                    // The reply shows the enum constant's name, such as
                                                                    // TIGER, rather than the text that was typed.
                                                                    context.getSource().sendSuccess(
                                                                            () -> Component.literal(
                                                                                    "§a" + type.name() + " level set to §e" + level
                                                                            ),
                                                                            true
                                                                    );

                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )

                        ) // 🔥 cierre argument("player")

                        // ==========================
                        // /murim spawnpoisonvillage
                        // ==========================
                        .then(Commands.literal("spawnpoisonvillage")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {

                                    // getPlayerOrException throws when the source is not a player,
                                    // such as the server console, because this branch needs a
                                    // player's position.
                                    ServerPlayer player =
                                            context.getSource().getPlayerOrException();

                                    // Generates the village at the caller's block position in the
                                    // caller's level. Apart from the return value, the command
                                    // sends no feedback of its own.
                                    PoisonVillageGenerator.generate(
                                            player.serverLevel(),
                                            player.blockPosition()
                                    );

                                    return 1;
                                })
                        )

                        // ==========================
                        // /murim locate monkey_temple
                        // ==========================
                        .then(Commands.literal("locate")
                                .then(Commands.literal("monkey_temple")
                                        .executes(context -> {

                                            // Unlike the other branches, locate has no requires
                                            // check, so any source that may run /murim can reach
                                            // it.
                                            ServerPlayer player =
                                                    context.getSource().getPlayerOrException();

                                            // findOrCreate returns either a temple position or
                                            // null, and only null is treated as failure.
                                            BlockPos temple =
                                                    MonkeyTempleLocator.findOrCreate(
                                                            player.serverLevel(),
                                                            player.blockPosition()
                                                    );

                                            if (temple == null) {

                                                context.getSource().sendFailure(
                                                        Component.literal("§cNo monkey temples found")
                                                );

                                                return 0;
                                            }

                                            // distSqr gives the squared straight-line distance, so
                                            // its square root is the distance in blocks. For
                                            // example, a temple 30 blocks east and 40 blocks north
                                            // at the same height gives 2500, and then 50.
                                            double distance =
                                                    Math.sqrt(temple.distSqr(player.blockPosition()));

                                            // The int cast drops the fractional part of the
                                            // distance, and false sends the reply only to the
                                            // caller.
                                            context.getSource().sendSuccess(
                                                    () -> Component.literal(
                                                            "§6Monkey Temple found!\n" +
                                                                    "§eX: " + temple.getX() +
                                                                    " Y: " + temple.getY() +
                                                                    " Z: " + temple.getZ() +
                                                                    "\n§bDistance: " +
                                                                    (int) distance +
                                                                    " blocks"
                                                    ),
                                                    false
                                            );

                                            return 1;
                                        })
                                )
                        )

        ); // 🔥 cierre murim y register
    }
}
