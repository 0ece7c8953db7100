package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: writes what it is told, and teleports, to standard output. */
public class Player implements CommandSender {
    private final String name;
    private final World world = new World();
    private final UUID uniqueId = UUID.randomUUID();
    private Location location = new Location(0.5, 64, 0.5);
    private boolean online = true;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + ": " + ChatColor.stripColor(message));
    }

    public Location getLocation() {
        return location.clone();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return online;
    }

    public void quit() {
        online = false;
    }

    public void teleport(Location location) {
        this.location = location.clone();
        System.out.println(name + " is at " + location);
    }

    public World getWorld() {
        return world;
    }

    /** Bukkit's Player.Spigot is the player itself here. */
    public Player spigot() {
        return this;
    }

    /** Writes a component's plain text and what its parts run on a click. */
    public void sendMessage(BaseComponent component) {
        String text = component.toPlainText();
        for (BaseComponent part : component.getExtra()) {
            if (part.getClickEvent() != null) {
                text += " (click: " + part.getClickEvent().getValue() + ")";
            }
        }
        sendMessage(text);
    }
}
