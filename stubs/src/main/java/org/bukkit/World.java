package org.bukkit;

/** Stand-in for Bukkit's World: writes particles and sounds to standard output. */
public class World {
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double speed) {
        System.out.println(count + " " + particle + " particles at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }
}
