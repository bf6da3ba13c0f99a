// Stand-in for Minecraft's TickTask: a task for the server to run; the tick it names is no start time (see MinecraftServer.tell).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) { this.runnable = runnable; }

    @Override
    public void run() { runnable.run(); }
}
