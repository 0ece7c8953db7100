package org.bukkit;

/** Stand-in for Bukkit's Material. */
public enum Material {
    AIR, WATER, STONE;

    public boolean isOccluding() {
        return this == STONE;
    }
}
