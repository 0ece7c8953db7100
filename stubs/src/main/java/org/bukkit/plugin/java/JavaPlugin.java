package org.bukkit.plugin.java;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

/** Stand-in for Bukkit's JavaPlugin, with its timers and a logger to standard output. */
public abstract class JavaPlugin {
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    private final Logger logger = new Logger(getClass().getName(), null) {
        @Override
        public void log(LogRecord record) {
            // Bukkit's plugin logger adds a plugin-name prefix; this prints just level and
            // message.
            System.out.println(record.getLevel() + ": " + record.getMessage());
        }
    };

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
