package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitRunnable. */
public abstract class BukkitRunnable implements Runnable {
    private JavaPlugin plugin;
    private long wait;
    private long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.plugin = plugin;
        this.wait = delay;
        this.period = period;
        plugin.tasks.add(this);
    }

    public void cancel() {
        plugin.tasks.remove(this);
    }

    /** Called each tick: runs this task when it is due. */
    public void tick() {
        if (--wait <= 0) {
            wait = period;
            run();
        }
    }
}
