package org.bukkit;

/** Stand-in for Bukkit's Sound. */
public enum Sound {
    BLOCK_BEACON_POWER_SELECT
}
