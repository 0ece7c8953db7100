package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for Bukkit's Block, in a flat world: stone below y 63, water at 63, air above. */
public record Block(int x, int y, int z) {
    public Material getType() {
        return y < 63 ? Material.STONE : y < 64 ? Material.WATER : Material.AIR;
    }
}
