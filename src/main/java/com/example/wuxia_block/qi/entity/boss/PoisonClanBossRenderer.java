/*
 * Draws the poison clan boss using the vanilla player model and one fixed poison_clan_boss texture
 * for every instance.
 */
package com.example.wuxia_block.qi.entity.boss;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PoisonClanBossRenderer extends HumanoidMobRenderer<PoisonClanBossEntity, PlayerModel<PoisonClanBossEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/poison_clan_boss.png"
            );

    public PoisonClanBossRenderer(EntityRendererProvider.Context context) {
        // The false flag picks the wide-armed player layout instead of slim arms, and 0.5F sets
        // the shadow size under the boss.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(PoisonClanBossEntity entity) {
        // Same texture for every poison boss, whatever the entity's state.
        return TEXTURE;
    }
}
