// Stand-in for Minecraft's PathNavigation: there is no pathfinding; stop() is all the mod calls.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {}
}
