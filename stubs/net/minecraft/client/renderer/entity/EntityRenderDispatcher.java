// Stand-in for Minecraft's EntityRenderDispatcher: finds an entity's renderer and draws it.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private Map<PlayerSkin.Model, EntityRenderer<?>> playerRenderers = new HashMap<>();

    /** The host sets the renderers it created at start. */
    public void setRenderers(Map<EntityType<?>, EntityRenderer<?>> entityRenderers,
                             Map<PlayerSkin.Model, EntityRenderer<?>> skinRenderers) {
        renderers = entityRenderers;
        playerRenderers = skinRenderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            // Minecraft falls back to the wide-model renderer when the skin's model has none; this
            // stub returns null, so render throws.
            return (EntityRenderer<? super T>) playerRenderers.get(player.getSkin().model());
        }
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <T extends Entity> void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                                          int packedLight) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        renderer.render(entity, entity.getYRot(), partialTick, poseStack, buffer, packedLight);
    }
}
