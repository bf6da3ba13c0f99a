/*
 * Draws a Qi bar and a "Qi current/max" label in the bottom-left corner after the rest of the HUD
 * has rendered. It reads its values each frame from QiClientData and skips drawing when there is
 * no local player.
 */
package com.example.wuxia_block.qi.client;

import com.example.wuxia_block.qi.QiClientData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class QiHud {

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        int qi = QiClientData.getQi();
        int max = QiClientData.getMaxQi();

        GuiGraphics g = event.getGuiGraphics();

        int x = 10;
        int y = mc.getWindow().getGuiScaledHeight() - 20;

        int width = 120;

        // A zero max draws an empty bar; qi 50 of 200 gives 0.25, which fills 30 of the 120
        // pixels.
        float percent = max == 0 ? 0 : (float) qi / max;

        int fill = (int)(width * percent);

        // Background
        g.fill(x, y, x + width, y + 8, 0x55000000);

        // Qi
        g.fill(x, y, x + fill, y + 8, 0xFF00FFFF);

        // The label sits 10 pixels above the bar.
        g.drawString(mc.font, "Qi " + qi + "/" + max, x, y - 10, 0xFFFFFF);
    }
}
