/*
 * Draws four 18-pixel skill-slot boxes stacked upward from 80 pixels above the bottom of the
 * screen, Z lowest and V highest. Each box shows its remaining cooldown from QiClientData in red
 * in place of the key letter while the cooldown is above zero. The raw skill id is drawn to the
 * right of the box.
 */
package com.example.wuxia_block.qi.client;

import com.example.wuxia_block.qi.QiClientData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class SkillHudOverlay {

    public static void render(GuiGraphics gui) {

        Minecraft mc = Minecraft.getInstance();

        int baseX = 20;
        int baseY = mc.getWindow().getGuiScaledHeight() - 80;

        // Draw Z, X, C, V (bottom → top)
        for (int i = 0; i < 4; i++) {

            int x = baseX;
            // Each slot sits 20 pixels above the previous one, so V at i = 3 is 60 pixels above Z.
            int y = baseY - (i * 20);

            String key = switch (i) {
                case 0 -> "Z";
                case 1 -> "X";
                case 2 -> "C";
                case 3 -> "V";
                default -> "?";
            };

            String skill = QiClientData.getSlot(i);

            // Background
            gui.fill(x, y, x + 18, y + 18, 0x88000000);

            // Cooldown replaces the key label while active
            int cooldown = QiClientData.getCooldown(i);

            if (cooldown > 0) {
                gui.drawString(mc.font, String.valueOf(cooldown), x + 6, y + 5, 0xFF5555);
            } else {
                gui.drawString(mc.font, key, x + 6, y + 5, 0xFFFFFF);
            }

            // Skill name
            if (skill != null) {
                // The id is drawn unformatted, unlike the display names in CultivationScreen; a
                // null slot draws no name.
                gui.drawString(mc.font, skill, x + 22, y + 5, 0xAAAAAA);
            }
        }
    }
}
