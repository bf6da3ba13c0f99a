/*
 * Client-only event handlers that freeze the local player's horizontal motion while meditating,
 * draw the skill HUD, add extra layers to the player renderers, register entity renderers and the
 * herb block's cutout layer, and draw a meditation entity in place of the local player's model.
 * The static flag MeditationClientState.isMeditating is read by both the tick handler and the
 * player-render handler, so setting it both stops walking and swaps the model. The nested class
 * subscribes with the same mod id and side and holds most of the registration and render hooks. A
 * single cached meditation entity is reused across frames and is rebuilt when the client level
 * changes.
 */
package com.example.wuxia_block.qi.client;

import com.example.wuxia_block.block.ModBlocks;
import com.example.wuxia_block.qi.client.meditation.MeditationPlayerEntity;
import com.example.wuxia_block.qi.client.meditation.MeditationPlayerRenderer;
import com.example.wuxia_block.qi.client.renderer.HyraxRenderer;
import com.example.wuxia_block.qi.client.renderer.MonkeyDiscipleRenderer;
import com.example.wuxia_block.qi.client.renderer.MonkeyGodRenderer;
import com.example.wuxia_block.qi.client.renderer.MonkeyRenderer;
import com.example.wuxia_block.qi.client.renderer.MonkeyWarriorRenderer;
import com.example.wuxia_block.qi.client.renderer.PhoenixCelestialRenderer;
import com.example.wuxia_block.qi.client.renderer.PhoenixGodRenderer;
import com.example.wuxia_block.qi.client.renderer.PhoenixRenderer;
import com.example.wuxia_block.qi.client.renderer.PhoenixSolarRenderer;
import com.example.wuxia_block.qi.client.renderer.SnakeGodRenderer;
import com.example.wuxia_block.qi.client.renderer.SnakeKingRenderer;
import com.example.wuxia_block.qi.client.renderer.SnakeRenderer;
import com.example.wuxia_block.qi.client.renderer.SnakeVenomRenderer;
import com.example.wuxia_block.qi.client.renderer.TigerAdultRenderer;
import com.example.wuxia_block.qi.client.renderer.TigerGodRenderer;
import com.example.wuxia_block.qi.client.renderer.TigerOldRenderer;
import com.example.wuxia_block.qi.client.renderer.TigerRenderer;
import com.example.wuxia_block.qi.client.renderer.WildBoarRenderer;
import com.example.wuxia_block.qi.client.renderer.WukongRenderer;
import com.example.wuxia_block.qi.entity.BanditRenderer;
import com.example.wuxia_block.qi.entity.DemonicDiscipleRenderer;
import com.example.wuxia_block.qi.entity.FistDiscipleRenderer;
import com.example.wuxia_block.qi.entity.ModEntities;
import com.example.wuxia_block.qi.entity.PoisonDiscipleRenderer;
import com.example.wuxia_block.qi.entity.SoundDiscipleRenderer;
import com.example.wuxia_block.qi.entity.boss.DemonicClanBossRenderer;
import com.example.wuxia_block.qi.entity.boss.FistClanBossRenderer;
import com.example.wuxia_block.qi.entity.boss.PoisonClanBossRenderer;
import com.example.wuxia_block.qi.entity.boss.SoundClanBossRenderer;
import com.example.wuxia_block.shop.entity.MerchantRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "wuxia_block", value = Dist.CLIENT)
public class ClientEvents {

    private static MeditationPlayerRenderer meditationRenderer;

    /**
     * Cached across frames so no new entity is built on each render; it is created lazily in
     * onRenderPlayer and is not added to any level here, so it exists only to be passed to its
     * renderer.
     */
    private static MeditationPlayerEntity meditationEntity;

    /* =====================
     * Client Tick（静止）
     * ===================== */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {

        Minecraft mc = Minecraft.getInstance();
        // Player ticks fire for every player in the client level, so only the local player is
        // adjusted and the motion of other players is left alone.
        if (event.getEntity() != mc.player) return;

        if (MeditationClientState.isMeditating) {

            // X and Z are zeroed on every tick while Y is kept, so gravity and falling still work
            // but movement input cannot build horizontal speed; for example a velocity of (0.2,
            // -0.08, 0.1) becomes (0, -0.08, 0).
            mc.player.setDeltaMovement(
                    0.0,
                    mc.player.getDeltaMovement().y,
                    0.0
            );
        }
    }
    /* =====================
     * GUI
     * ===================== */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        // No layer is checked, so the HUD is drawn after every GUI layer that fires this Post
        // event rather than after one chosen layer.
        SkillHudOverlay.render(event.getGuiGraphics());
    }
    /* =====================
     * Register Renderers
     * ===================== */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only the bandit renderer is registered in this outer class; every other entity renderer
        // is registered in the nested class's handler for the same event.
        event.registerEntityRenderer(
                ModEntities.BANDIT.get(),
                BanditRenderer::new
        );
    }

    /* =====================
     * Mod Event Bus (RenderPlayerEvent: game bus)
     * ===================== */
    @EventBusSubscriber(
            modid = "wuxia_block",
            value = Dist.CLIENT
    )
    public static class ModClientEvents {

        /**
         * Adds the demon-eye and poison-hand layers to the built player renderers, so they draw on
         * any player using those renderers, remote players included.
         */
        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            // 1. 获取原版的渲染器实例
            PlayerRenderer defaultRenderer = event.getSkin(PlayerSkin.Model.WIDE);
            // Wide and slim skins each have their own PlayerRenderer, so both must get the layers
            // or players with slim skins would show none of the effects.
            PlayerRenderer slimRenderer = event.getSkin(PlayerSkin.Model.SLIM);

            // 2. 为它们添加特效层
            if (defaultRenderer != null) {
                // Layers render in the order they are added, so the eye layer draws before the
                // hand layer.
                defaultRenderer.addLayer(new DemonEyesLayer(defaultRenderer));
                defaultRenderer.addLayer(new PoisonHandsLayer(defaultRenderer));

            }
            if (slimRenderer != null) {
                // Each layer is given its own parent renderer so it works with that renderer's
                // model; the slim layers must take slimRenderer, not the wide one.
                slimRenderer.addLayer(new DemonEyesLayer(slimRenderer));
                slimRenderer.addLayer(new PoisonHandsLayer(slimRenderer));

            }
        }

        /* =====================
         * Entity Renderers
         * ===================== */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

            // ThrownItemRenderer draws the entity as a flat sprite of the item it supplies, so the
            // projectile type must implement ItemSupplier for this constructor reference to
            // compile.
            event.registerEntityRenderer(
                    ModEntities.POISON_PROJECTILE.get(),
                    ThrownItemRenderer::new
            );

            event.registerEntityRenderer(
                    ModEntities.POISON_DISCIPLE.get(),
                    PoisonDiscipleRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.DEMONIC_DISCIPLE.get(),
                    DemonicDiscipleRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.SOUND_DISCIPLE.get(),
                    SoundDiscipleRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.FIST_DISCIPLE.get(),
                    FistDiscipleRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.POISON_CLAN_BOSS.get(),
                    PoisonClanBossRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.SOUND_CLAN_BOSS.get(),
                    SoundClanBossRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.DEMONIC_CLAN_BOSS.get(),
                    DemonicClanBossRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.FIST_CLAN_BOSS.get(),
                    FistClanBossRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.MERCHANT.get(),
                    MerchantRenderer::new
            );
            event.registerEntityRenderer(
                    ModEntities.MONKEY.get(),
                    MonkeyRenderer::new
            );
            // From here most renderers go through EntityRenderers.register, which puts the
            // provider into the same vanilla renderer map that event.registerEntityRenderer fills,
            // so both forms end up in the dispatcher.
            EntityRenderers.register(
                    ModEntities.MONKEY_DISCIPLE.get(),
                    MonkeyDiscipleRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.MONKEY_WARRIOR.get(),
                    MonkeyWarriorRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.MONKEY_GOD.get(),
                    MonkeyGodRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.SNAKE.get(),
                    SnakeRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.SNAKE_VENOM.get(),
                    SnakeVenomRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.SNAKE_KING.get(),
                    SnakeKingRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.SNAKE_GOD.get(),
                    SnakeGodRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.TIGER.get(),
                    TigerRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.TIGER_ADULT.get(),
                    TigerAdultRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.TIGER_OLD.get(),
                    TigerOldRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.TIGER_GOD.get(),
                    TigerGodRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.PHOENIX.get(),
                    PhoenixRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.PHOENIX_SOLAR.get(),
                    PhoenixSolarRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.PHOENIX_CELESTIAL.get(),
                    PhoenixCelestialRenderer::new
            );
            EntityRenderers.register(
                    ModEntities.PHOENIX_GOD.get(),
                    PhoenixGodRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.HYRAX.get(),
                    HyraxRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.WILD_BOAR.get(),
                    WildBoarRenderer::new
            );

            EntityRenderers.register(
                    ModEntities.WUKONG.get(),
                    WukongRenderer::new
            );
            // This registration is what dispatcher.getRenderer returns for the cached meditation
            // entity in onRenderPlayer; without it that lookup has no renderer for the type.
            event.registerEntityRenderer(
                    ModEntities.MEDITATION_PLAYER.get(),
                    MeditationPlayerRenderer::new
            );

        }

        /* =====================
         * Block Render Layers
         * ===================== */
        @SubscribeEvent
        public static void registerBlockRenderLayers(EntityRenderersEvent.RegisterRenderers event) {
            // The cutout render type discards fully transparent texels instead of blending them,
            // so the herb's see-through parts show what lies behind; the renderer registration
            // event is only used here as a client setup hook.
            ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.QI_HERB.get(),
                    RenderType.cutout()
            );
        }

        /**
         * Runs before each player is drawn; for the local player while meditating it cancels the
         * vanilla model and draws the meditation entity instead, using the event's pose stack,
         * buffers and light.
         */
        @SubscribeEvent
        public static void onRenderPlayer(RenderPlayerEvent.Pre event) {

            // Other players, and the local player when not meditating, fall through to normal
            // rendering.
            if (!MeditationClientState.isMeditating || event.getEntity() != Minecraft.getInstance().player) return;

            // Cancelling the Pre event skips the whole vanilla player render, including the layers
            // added in addLayers, so only the meditation entity appears.
            event.setCanceled(true);

            // The cached entity is null on the first frame, and after a dimension change or
            // reconnect the client level is a new object, so the entity is rebuilt for the current
            // level.
            if (meditationEntity == null || meditationEntity.level() != Minecraft.getInstance().level) {
                meditationEntity =
                        new MeditationPlayerEntity(
                                ModEntities.MEDITATION_PLAYER.get(),
                                Minecraft.getInstance().level
                        );
            }

            // The cast holds because the check above limits this path to
            // Minecraft.getInstance().player, which is a client player.
            AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();

            // 复制皮肤
            meditationEntity.setSlim(
                    player.getSkin().model() == PlayerSkin.Model.SLIM
            );
            // The skin model and texture are copied on every frame, so a change to the player's
            // skin shows on the meditation entity at once.
            meditationEntity.setSkinTexture(
                    player.getSkin().texture()
            );

            // 位置 & 朝向同步
            meditationEntity.moveTo(
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    player.getYRot(),
                    player.getXRot()
            );

            // Body and head yaw are set along with the entity yaw so the whole model faces the
            // player's look direction rather than its own default.
            meditationEntity.setYRot(player.getYRot());
            meditationEntity.setYBodyRot(player.getYRot());
            meditationEntity.setYHeadRot(player.getYRot());

            // Setting the previous-tick rotations to the same yaw means interpolation with the
            // partial tick always gives that yaw; with an old value of 80 and a new value of 90 at
            // partialTick 0.5 it would otherwise render 85.
            meditationEntity.yRotO = player.getYRot();
            meditationEntity.yBodyRotO = player.getYRot();
            meditationEntity.yHeadRotO = player.getYRot();

            var dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
            // The renderer is looked up by the entity's type, which resolves to the
            // MEDITATION_PLAYER renderer registered above.
            var renderer = dispatcher.getRenderer(meditationEntity);

            // The pose stack, buffers and packed light are the ones prepared for the player being
            // drawn, so the meditation entity appears where the player model would have been.
            renderer.render(
                    meditationEntity,
                    player.getYRot(),              // 不用 partialTick 插值，稳定方向
                    event.getPartialTick(),
                    event.getPoseStack(),
                    event.getMultiBufferSource(),
                    event.getPackedLight()
            );
        }


    }
}
