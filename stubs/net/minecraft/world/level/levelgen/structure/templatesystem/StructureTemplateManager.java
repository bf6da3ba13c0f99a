// Stand-in for Minecraft's StructureTemplateManager: finds data/<ns>/structure/<path>.nbt on the class path.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /**
     * Never reads the file; Minecraft loads its blocks.
     */
    public Optional<StructureTemplate> get(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        return StructureTemplateManager.class.getClassLoader().getResource(path) == null
                ? Optional.empty() : Optional.of(new StructureTemplate());
    }
}
