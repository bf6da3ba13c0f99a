package com.example.wuxia_block.qi.skills;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Runs a skill's later steps the given number of server ticks from now (a TickTask told to the server runs at the end of the current tick, whatever tick it names). */
@EventBusSubscriber(modid = "wuxia_block")
public class SkillScheduler {

    private record Pending(long tick, Runnable task) {}

    /**
     * Tasks not yet due.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    /**
     * Server ticks counted by this class; due ticks are compared against it.
     */
    private static long tick = 0;

    public static void schedule(int delay, Runnable task) {
        // A delay of zero or less runs at once in the caller. Example: delay 3 at tick 10 runs
        // when tick reaches 13.
        if (delay <= 0) task.run();
        else PENDING.add(new Pending(tick + delay, task));
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tick++;
        // Due tasks are removed before running, so a task may schedule another; a delay of 1 from
        // inside a task runs on the next tick.
        List<Pending> due = PENDING.stream().filter(p -> p.tick() <= tick).toList();
        PENDING.removeAll(due);
        due.forEach(p -> p.task().run());
    }
}
