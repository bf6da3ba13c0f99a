/*
 * Renders demonic disciple entities on the standard player model, using one fixed demonic_disciple
 * skin for every instance.
 */
package com.example.wuxia_block.qi.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DemonicDiscipleRenderer extends HumanoidMobRenderer<DemonicDiscipleEntity, PlayerModel<DemonicDiscipleEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/demonic_disciple.png"
            );

    public DemonicDiscipleRenderer(EntityRendererProvider.Context context) {
        // Bakes the vanilla player model layer with wide arms (false means not slim); 0.5F is the
        // shadow radius under the mob.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(DemonicDiscipleEntity entity) {
        // The entity argument is unused, so no per-instance skin variation is possible here.
        return TEXTURE;
    }
}
