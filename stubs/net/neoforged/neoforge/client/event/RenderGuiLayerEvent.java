// Stand-in for NeoForge's RenderGuiLayerEvent: Post is posted after a HUD layer.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

/**
 * Carries only the graphics, without NeoForge's layer name or partial tick.
 */
public abstract class RenderGuiLayerEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected RenderGuiLayerEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public static class Post extends RenderGuiLayerEvent {
        public Post(GuiGraphics guiGraphics) { super(guiGraphics); }
    }
}
