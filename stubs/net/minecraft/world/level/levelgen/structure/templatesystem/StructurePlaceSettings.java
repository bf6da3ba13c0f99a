// Stand-in for Minecraft's StructurePlaceSettings: only what wuxia_block calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    /**
     * Both setters ignore their argument; Minecraft's store it.
     */
    public StructurePlaceSettings setRotation(Rotation rotation) { return this; }

    public StructurePlaceSettings setMirror(Mirror mirror) { return this; }
}
