/*
 * Extra player render layer that draws the poison_hands texture over players when two checks pass.
 * QiStorage must report the player's clan as "poison", and PlayerEvents must report an active
 * poison infusion for the same UUID. When both pass, the parent player model is drawn a second
 * time into a translucent entity buffer with this texture, on top of the normal skin. The checks
 * run on every render call, so the overlay appears or vanishes as soon as either lookup changes.
 */
package com.example.wuxia_block.qi.client;

import com.example.wuxia_block.qi.PlayerEvents;
import com.example.wuxia_block.qi.QiData;
import com.example.wuxia_block.qi.QiStorage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PoisonHandsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Shared by every layer instance; the path resolves under the wuxia_block namespace's textures
     * folder.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/entity/poison_hands.png"
            );

    public PoisonHandsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        // Looked up by UUID on each frame, so the layer keeps no state of its own between calls.
        QiData data = QiStorage.get(player.getUUID());

        // The clan check comes first, so players of any other clan never reach the infusion
        // lookup.
        if (!data.getClan().equals("poison")) return;
        if (!PlayerEvents.hasPoisonInfusion(player.getUUID())) return;

        // A translucent entity render type lets transparent parts of the texture show the skin
        // underneath.
        VertexConsumer vertexConsumer =
                buffer.getBuffer(RenderType.entityTranslucent(TEXTURE));

        // Reuses the parent's already posed model, so the overlay follows the same limb angles as
        // the base skin, at full light level and with no hurt tint.
        this.getParentModel().renderToBuffer(
                poseStack,
                vertexConsumer,
                packedLight,
                OverlayTexture.NO_OVERLAY
        );
    }
}
