// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

    private final Map<Location, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location d = entity.getLocation().subtract(location);
            if (Math.abs(d.getX()) <= x && Math.abs(d.getY()) <= y && Math.abs(d.getZ()) <= z)
                nearby.add(entity);
        }
        return nearby;
    }

    /**
     * Only prints; Bukkit plays the sound for nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("  sound " + sound + " at " + location);
    }

    /**
     * Only prints; Bukkit shows the particles to nearby players.
     */
    public void spawnParticle(Particle particle, double x, double y, double z, int count) {
        System.out.printf("  particle %s at (%.2f, %.2f, %.2f)%n", particle, x, y, z);
    }
}
