// Stand-in for Minecraft's GuiGraphics: records what is drawn so a screen or HUD can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Everything drawn, in order: kind is "text", "fill" or "blit". */
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String kind, String text, int x, int y, int color) {}

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color));
    }

    /**
     * Minecraft blends from colorFrom at the top to colorTo at the bottom; this stub records one
     * flat fill in colorFrom and ignores colorTo.
     */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { fill(x1, y1, x2, y2, colorFrom); }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, 0));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, 0));
    }
}
