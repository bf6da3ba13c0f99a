/*
 * Registers the mod's world-generation features under the wuxia_block namespace through a deferred
 * register, which holds the monkey_temple feature until the register is attached to an event bus.
 */
package com.example.wuxia_block.world.feature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "wuxia_block");

    public static final DeferredHolder<Feature<?>, TempleFeature> MONKEY_TEMPLE =
            FEATURES.register("monkey_temple", TempleFeature::new);

    /**
     * Attaching the register to the bus is what lets its queued entries be added to the feature
     * registry, so it must be called once at startup.
     */
    public static void register(IEventBus bus) {
        FEATURES.register(bus);
    }
}
