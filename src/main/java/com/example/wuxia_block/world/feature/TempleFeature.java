/*
 * A world-generation feature with no configuration whose place step builds nothing and always
 * reports failure, leaving temple placement to event handlers instead.
 */
package com.example.wuxia_block.world.feature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class TempleFeature extends Feature<NoneFeatureConfiguration> {

    public TempleFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        // ahora se encarga un Event, no worldgen rígido
        return false;
    }
}
