/*
 * Consumable book that teaches one skill, fixed per instance, to the player who uses it. On the
 * server it looks up the player's QiData by UUID and refuses if the skill is already known.
 * Otherwise it unlocks the skill, announces it in chat and removes one book from the stack. The
 * client side only reports success.
 */
package com.example.wuxia_block.qi.item;

import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SkillBookItem extends Item {

    /**
     * Skill id given at construction; each book instance teaches exactly this id.
     */
    private final String skillId;

    public SkillBookItem(Properties props, String skillId) {
        super(props);
        this.skillId = skillId;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {

        ItemStack stack = player.getItemInHand(hand);

        if (!level.isClientSide && player instanceof ServerPlayer sp) {

            QiData data = QiStorage.get(player.getUUID());

            // Duplicate guard: returning before unlockSkill and shrink means the book is kept when
            // the skill is already known.
            if (data.hasSkill(skillId)) {
                player.sendSystemMessage(Component.literal("Ya conoces esta habilidad"));
                return InteractionResultHolder.fail(stack);
            }

            data.unlockSkill(skillId);

            // Display name for the chat message: known ids get a Spanish label, e.g. "sword_heavy"
            // becomes "Corte Fuerte", and any other id is shown as its raw text.
            String name = switch (skillId) {
                case "sword_slash" -> "Corte Básico";
                case "sword_uppercut" -> "Corte Ascendente";
                case "sword_combo" -> "Multi Corte";
                case "sword_heavy" -> "Corte Fuerte";
                default -> skillId;
            };

            player.sendSystemMessage(Component.literal("Aprendiste: " + name + " ⚔"));

            // Reached only after a successful unlock, so one book is used per newly learned skill.
            stack.shrink(1);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
