/*
 * Renders the fist clan boss as a humanoid on the standard player model, with a single fixed
 * fist_clan_boss skin.
 */
package com.example.wuxia_block.qi.entity.boss;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FistClanBossRenderer extends HumanoidMobRenderer<FistClanBossEntity, PlayerModel<FistClanBossEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/fist_clan_boss.png"
            );

    public FistClanBossRenderer(EntityRendererProvider.Context context) {
        // Builds a wide-armed player model from the baked vanilla player layer (false means not
        // slim) and casts a 0.5F-radius shadow.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(FistClanBossEntity entity) {
        // The entity parameter is unused; every fist boss shares this texture.
        return TEXTURE;
    }
}
