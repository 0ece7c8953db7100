/*
 * Runs four player commands over a warp store held only in memory: set, delete, list and teleport
 * to named warps. Names are lowercased before they are stored or looked up, so they match
 * regardless of case. A /warp request records the player's current Location in teleportStart. A
 * repeating task then checks once per second that this entry is still the same object and that the
 * player has not moved, is not inside an occluding block and is not falling. After five passing
 * checks it teleports the player and clears the entry.
 */
package com.dalroBex.copisWarpsPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class CopisWarpsPlugin extends JavaPlugin {

    /**
     * Keys are lowercased warp names; setting an existing name replaces its warp.
     */
    private final Map<String, Warp> warps = new HashMap<>();
    /**
     * Holds at most one pending teleport per player. The stored Location object marks which task
     * owns it, because a newer /warp puts a fresh object there.
     */
    private final Map<UUID, Location> teleportStart = new HashMap<>();
    /**
     * Counted in task runs; with a 20-tick period each run is about one second.
     */
    private static final int TELEPORT_DELAY = 5; // seconds

    @Override
    public void onEnable() {
        getLogger().info("CopisWarps v1.0 enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("CopisWarps disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get false, which Bukkit treats as a usage failure.
        if (!(sender instanceof Player player)) return false;

        // Switches on the registered command name, not the typed label, so aliases reach the same
        // handler.
        switch (command.getName().toLowerCase()) {
            case "setwarp" -> { return handleSetWarp(player, args); }
            case "warp" -> { return handleWarp(player, args); }
            case "delwarp" -> { return handleDelWarp(player, args); }
            case "warplist" -> { return handleWarpList(player); }
        }
        return false;
    }

    private boolean handleSetWarp(Player player, String[] args) {
        if (args.length < 1) {
            player.sendMessage("§cUsage: /setwarp <name> [description]");
            return true;
        }

        String name = args[0].toLowerCase();
        // Joins the remaining arguments, so ["spawn", "Main", "hub"] gives the description "Main
        // hub".
        String description = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "No description";
        warps.put(name, new Warp(player.getLocation(), description));

        player.sendMessage("§aWarp §e" + name + " §aset at your location! Description: §7" + description);
        return true;
    }

    private boolean handleWarp(Player player, String[] args) {
        if (args.length < 1) {
            player.sendMessage("§cUsage: /warp <name>");
            return true;
        }

        String name = args[0].toLowerCase();
        if (!warps.containsKey(name)) {
            player.sendMessage("§cWarp not found!");
            return true;
        }

        // The destination is read once here, so deleting or replacing the warp during the
        // countdown does not change the target.
        Location destination = warps.get(name).location;
        
        // Start teleport countdown
        Location begin = player.getLocation();
        // Replacing any earlier entry makes that player's older countdown task stop on its next
        // run.
        teleportStart.put(player.getUniqueId(), begin);
        player.sendMessage("§eStand still for " + TELEPORT_DELAY + " seconds to teleport to §a" + name);

        new BukkitRunnable() {
            int counter = 0;

            @Override
            public void run() {
                if (!player.isOnline()) {
                    cancel();
                    teleportStart.remove(player.getUniqueId());
                    return;
                }

                Location start = teleportStart.get(player.getUniqueId());
                // The entry is gone or replaced if another task or /warp for this player changed
                // it, so this task stops too.
                if (start != begin) {
                    cancel();
                    return;
                }

                Location current = player.getLocation();
                // Compares block positions, so small movement inside the same block does not
                // cancel.
                if (!current.getBlock().equals(start.getBlock())) {
                    player.sendMessage("§cTeleport cancelled because you moved!");
                    cancelTeleport();
                    cancel();
                    return;
                }

                // Checks the block at the player's feet position.
                if (current.getBlock().getType().isOccluding()) {
                    player.sendMessage("§cTeleport cancelled! You are inside a block.");
                    cancelTeleport();
                    cancel();
                    return;
                }

                if (current.getY() < start.getY() - 1) { // falling check
                    player.sendMessage("§cTeleport cancelled! You are falling.");
                    cancelTeleport();
                    cancel();
                    return;
                }

                // Particle effect around the player
                player.getWorld().spawnParticle(Particle.PORTAL, current.add(0, 1, 0), 10, 0.5, 1, 0.5, 0.1);
                // add() changed current in place, so the sound plays at the raised point used for
                // the particles.
                player.getWorld().playSound(current, Sound.BLOCK_BEACON_POWER_SELECT, 0.5f, 1f);

                // The first run comes after the 20-tick delay, so the fifth run (about five
                // seconds) teleports.
                counter++;
                if (counter >= TELEPORT_DELAY) {
                    player.teleport(destination);
                    player.sendMessage("§aTeleported to warp §e" + name);
                    cancelTeleport();
                    cancel();
                }
            }

            // Only removes the map entry; each caller also calls cancel() to stop the timer.
            private void cancelTeleport() {
                teleportStart.remove(player.getUniqueId());
            }

        }.runTaskTimer(this, 20L, 20L); // every second
        return true;
    }

    private boolean handleDelWarp(Player player, String[] args) {
        if (args.length < 1) {
            player.sendMessage("§cUsage: /delwarp <name>");
            return true;
        }

        String name = args[0].toLowerCase();
        // remove returns null when no warp had that name, which selects the not-found message.
        if (warps.remove(name) != null) {
            player.sendMessage("§aWarp §e" + name + " §adeleted!");
        } else {
            player.sendMessage("§cWarp not found!");
        }
        return true;
    }

    private boolean handleWarpList(Player player) {
        if (warps.isEmpty()) {
            player.sendMessage("§cNo warps set.");
            return true;
        }

        player.sendMessage("§aAvailable Warps:");
        // HashMap iteration order is unspecified, so warps are not listed in any fixed order.
        for (Map.Entry<String, Warp> entry : warps.entrySet()) {
            String name = entry.getKey();
            Warp warp = entry.getValue();

            TextComponent warpMessage = new TextComponent("§e" + name + " §7- " + warp.description + " ");
            TextComponent clickWarp = new TextComponent("[Warp]");
            clickWarp.setColor(ChatColor.GREEN);
            clickWarp.setBold(true);
            // Clicking makes the player run /warp with this name, which starts the usual
            // countdown.
            clickWarp.setClickEvent(new ClickEvent(
                    ClickEvent.Action.RUN_COMMAND,
                    "/warp " + name
            ));
            warpMessage.addExtra(clickWarp);

            player.spigot().sendMessage(warpMessage);
        }
        return true;
    }

    /**
     * Immutable pair of a location and a description.
     */
    private static class Warp {
        final Location location;
        final String description;

        Warp(Location location, String description) {
            this.location = location;
            this.description = description;
        }
    }
}
