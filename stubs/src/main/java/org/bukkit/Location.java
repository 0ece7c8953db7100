package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's Location. */
public class Location {
    private double x;
    private double y;
    private double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getBlock() {
        return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double getY() {
        return y;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z);
    }

    @Override
    public String toString() {
        // Bukkit's toString also shows world, pitch and yaw; here only coordinates.
        return x + " " + y + " " + z;
    }
}
