// Stand-in for Minecraft's ItemEntityRenderer: draws a dropped item as its stack.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    public ItemEntityRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void render(ItemEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // Draws nothing and ignores pose and light; Minecraft renders the bobbing, spinning item
        // model.
        ThrownItemRenderer.drawStack(entity.getItem(), buffer);
    }

    @Override
    public ResourceLocation getTextureLocation(ItemEntity entity) { return ThrownItemRenderer.BLOCK_ATLAS; }
}
