// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(long tick, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + delay, task));
        return tasks.size();
    }

    /** Advances the server by the given ticks; each tick runs, in order, the tasks whose tick has come. */
    public void advance(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due = new ArrayList<>();
            tasks.removeIf(t -> t.tick() <= currentTick && due.add(t));
            due.forEach(t -> t.task().run());
        }
    }
}
