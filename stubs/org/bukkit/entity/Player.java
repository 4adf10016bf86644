// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends Entity {

    private final String name;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Only prints, unlike Bukkit, which plays it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("  " + name + " hears " + sound);
    }
}
