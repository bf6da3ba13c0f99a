/*
 * Client screen for a merchant menu. It shows one buy button per ShopEntry of the menu's category,
 * stacked in a column over a textured panel with a dark list backdrop. Entries are read once, in
 * the constructor, and init rebuilds the buttons. A click only sends a BuyShopPacket with the
 * merchant type ordinal and the entry id; the purchase itself happens on the server.
 */
package com.example.wuxia_block.shop.gui;

import com.example.wuxia_block.shop.network.BuyShopPacket;
import com.example.wuxia_block.shop.trade.ShopEntry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class MerchantScreen
        extends AbstractContainerScreen<MerchantMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "wuxia_block",
                    "textures/gui/merchant.png"
            );

    /**
     * Full texture size. The 432x224 panel is cut from its top-left corner at 1:1 scale.
     */
    private static final int TEX_W = 768;
    private static final int TEX_H = 512;

    private final List<ShopEntry> entries;

    public MerchantScreen(
            MerchantMenu menu,
            Inventory inventory,
            Component title
    ) {
        super(
                menu,
                inventory,
                title
        );

        // super.init uses this panel size to center leftPos and topPos.
        this.imageWidth = 432;
        this.imageHeight = 224;

        this.entries =
                menu.getCategory()
                        .getEntries();
    }

    @Override
    protected void init() {

        super.init();

        // Drops existing widgets so that repeated init calls, such as on resize, leave exactly one
        // button per entry.
        this.clearWidgets();

        int x = leftPos + 24;

        int startY = topPos + 58;

        // Buttons are 28 pixels apart: the third entry sits at topPos + 58 + 2*28 = topPos + 114.
        int spacing = 28;

        int y = startY;

        for (ShopEntry entry : entries) {

            MerchantButton button =
                    new MerchantButton(
                            x,
                            y,
                            entry,
                            btn -> {

                                // The server checks the open menu and the entry id before buying,
                                // so nothing is bought here.
                                PacketDistributor.sendToServer(
                                        new BuyShopPacket(

                                                menu.getMerchantType()
                                                        .ordinal(),

                                                entry.getId()
                                        )
                                );
                            }

                    );

            addRenderableWidget(button);

            y += spacing;
        }
    }

    @Override
    protected void renderBg(
            GuiGraphics graphics,
            float partialTick,
            int mouseX,
            int mouseY
    ) {

        int x = leftPos;
        int y = topPos;

        // 完整背景贴图
        graphics.blit(
                TEXTURE,
                x,
                y,
                0.0F,
                0.0F,
                imageWidth,
                imageHeight,
                TEX_W,
                TEX_H
        );

        // ===== 商品列表区域背景 =====
        int listLeft = x + 18;
        // The list backdrop spans 274 by 112 pixels of the panel.
        int listTop = y + 44;
        int listRight = x + 292;
        int listBottom = y + 156;

        // Alpha 0xAA makes the dark fill partly transparent over the texture.
        graphics.fill(
                listLeft,
                listTop,
                listRight,
                listBottom,
                0xAA120D08
        );
    }

    @Override
    public void render(
            GuiGraphics graphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {

        // 背景（和模糊）由 super.render 画一次
        super.render(
                graphics,
                mouseX,
                mouseY,
                partialTick
        );

        // Tooltips are drawn last so they stay on top.
        renderTooltip(
                graphics,
                mouseX,
                mouseY
        );
    }

    @Override
    protected void renderLabels(
            GuiGraphics graphics,
            int mouseX,
            int mouseY
    ) {

        // Coordinates are relative to the panel. Because super is not called, the default title
        // and inventory labels are not drawn.
        graphics.drawString(
                font,
                "Merchant",
                14,
                10,
                0xF3E1B0,
                true
        );
    }
}
