package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for Bukkit's Block, in a flat world: stone below y 64, air above. */
public record Block(int x, int y, int z) {
    public Material getType() {
        return y < 64 ? Material.STONE : Material.AIR;
    }
}
