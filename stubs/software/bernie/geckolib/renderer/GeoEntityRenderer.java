// Stand-in for GeckoLib's GeoEntityRenderer: fails without the model's geo and animation files, as GeckoLib does,
// runs the animatable's controllers and keeps only the animations its animation file holds.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private static final Map<ResourceLocation, String> FILES = new ConcurrentHashMap<>();
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    @SuppressWarnings("unchecked")
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight) {
        // The geo file is only loaded to prove it exists; its geometry is neither parsed nor
        // drawn.
        read(model.getModelResource(entity));
        String animations = read(model.getAnimationResource(entity));
        boolean moving = entity.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6;
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.getId())
                .getAnimationControllers().values()) {
            AnimationController<T> typed = (AnimationController<T>) controller;
            typed.process(new AnimationState<>(moving));
            RawAnimation chosen = typed.getCurrentRawAnimation();
            // An animation counts as present when its quoted name appears anywhere in the file
            // text; GeckoLib parses the file instead.
            if (chosen != null && chosen.getAnimationStages().stream()
                    .anyMatch(stage -> !animations.contains("\"" + stage.animationName() + "\""))) {
                System.err.println("[GeckoLib] Unable to find animation " + chosen.getAnimationStages()
                        + " in " + model.getAnimationResource(entity));
                typed.setAnimation(null);
            }
        }
        // Fetches the render buffer but draws nothing into it.
        buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
    }

    private static String read(ResourceLocation file) {
        return FILES.computeIfAbsent(file, id -> {
            String path = "assets/" + id.getNamespace() + "/" + id.getPath();
            try (InputStream in = GeoEntityRenderer.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("GeckoLib: unable to find resource " + id);
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("GeckoLib: unable to read resource " + id, e);
            }
        });
    }
}
