/*
 * Draws bandit entities as humanoids on the vanilla player model, with one fixed skin for every
 * bandit.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BanditRenderer extends HumanoidMobRenderer<BanditEntity, PlayerModel<BanditEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/bandit.png"
            );

    public BanditRenderer(EntityRendererProvider.Context context) {
        // The false argument selects the wide-armed player layout rather than slim arms, and 0.5F
        // sets the shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(BanditEntity entity) {
        // Ignores the entity, so every bandit shows the same texture.
        return TEXTURE;
    }
}
