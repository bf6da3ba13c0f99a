/*
 * Draws sound disciple entities on the vanilla player model, giving every instance the same
 * sound_disciple texture.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SoundDiscipleRenderer extends HumanoidMobRenderer<SoundDiscipleEntity, PlayerModel<SoundDiscipleEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/sound_disciple.png"
            );

    public SoundDiscipleRenderer(EntityRendererProvider.Context context) {
        // Uses the wide-armed player layout (slim set to false) baked from the standard player
        // layer, with a 0.5F shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(SoundDiscipleEntity entity) {
        // Returns the shared constant regardless of which sound disciple is being drawn.
        return TEXTURE;
    }
}
