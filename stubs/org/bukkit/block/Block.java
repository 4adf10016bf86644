// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

    private final Location location;
    private Material type = Material.AIR;

    public Block(Location corner) {
        this.location = corner;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Location getLocation() { return location.clone(); }
    /**
     * Only AIR is passable here, but Bukkit also passes flowers and signs.
     */
    public boolean isPassable() { return type == Material.AIR; }
}
