/*
 * Draws every merchant with the standard player model, a shadow radius of 0.5 and one fixed
 * texture from the wuxia_block namespace.
 */
package com.example.wuxia_block.shop.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MerchantRenderer extends HumanoidMobRenderer<MerchantEntity, PlayerModel<MerchantEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/merchant.png"
            );

    public MerchantRenderer(EntityRendererProvider.Context context) {
        // Passing false selects the wide-armed model rather than slim arms, baked from the vanilla
        // player model layer.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(MerchantEntity entity) {
        return TEXTURE;
    }
}
