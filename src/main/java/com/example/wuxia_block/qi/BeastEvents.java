package com.example.wuxia_block.qi;

import com.example.wuxia_block.qi.entity.spirit_beast.MonkeyEntity;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class BeastEvents {

    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {
        // Check if killer is a monkey
        if (!(event.getSource().getEntity() instanceof MonkeyEntity monkey)) return;

        LivingEntity victim = event.getEntity();

        // IMPORTANT: Do not give XP for monkeys killing monkeys
        if (victim instanceof MonkeyEntity) return;

        // Calculate XP amount based on victim max HP
        int xp = (int)(victim.getMaxHealth() / 2f);
        // XP is half the victim's max health, truncated by the int cast, with a floor of 5. A 20
        // HP victim gives 10 and an 8 HP victim gives 5.
        xp = Math.max(5, xp);

        // Add XP to the monkey
        monkey.addXP(xp);
    }
}
