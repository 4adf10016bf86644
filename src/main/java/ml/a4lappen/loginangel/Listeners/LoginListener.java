/*
 * Holds each joining player in place until they move or a timer runs out. On join the player is
 * snapped onto a block centre, barrier blocks are placed around that spot, and a PlayerThreads
 * object is stored for them. The movement and damage listeners stay registered only while some
 * player is pending. Moves, quits and the timeout all end in unregisterPlayer, which clears the
 * barriers at the stored login location, stops the player's thread and, for a move, plays release
 * sounds and particles.
 */
package ml.a4lappen.loginangel.Listeners;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ml.a4lappen.loginangel.LoginAngel;
import ml.a4lappen.loginangel.Threads.PlayerThreads;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class LoginListener implements Listener {

    private LoginAngel plugin;

    /**
     * Pending players and their started threads; whether this map is empty decides if the helper
     * listeners are registered.
     */
    private HashMap<Player, PlayerThreads> pendingPlayers;
    private HashMap<Player, Location> loginLocations;

    private MovementListener movementListener;
    private DamageListener damageListener;

    /**
     * Cells near entities found by the last surroundPlayer call; compareAndSwap reads it so no
     * barrier is placed inside an entity.
     */
    private Set<Location> entityLocations;

    /**
     * Cage steps: each triple is added to the position reached by the previous one, so entry order
     * matters and the three arrays must stay equal in length.
     */
    private int[] xPos = new int[]{0, -1, 1, 1, -2, 1, 1, -2, 1, 1, -2, 1, 1, 0, 0, -2, 0};
    private int[] yPos = new int[]{-1, 1, 0, 0, 1, 0, 0, -1, 0, 0, 1, 0, 0, -1, 1, 0, -1};
    private int[] zPos = new int[]{0, -1, 0, 0, 0, 0, 0,  2, 0, 0, 0, 0, 0, -1, 0, 0, 0};

    public LoginListener(LoginAngel plugin) {
        this.pendingPlayers = new HashMap<>();
        this.loginLocations = new HashMap<>();

        this.plugin = plugin;

        this.movementListener = new MovementListener(this);
        this.damageListener = new DamageListener(this);
    }

    public HashMap<Player, PlayerThreads> getPendingPlayers() {
        return pendingPlayers;
    }

    @EventHandler
    public synchronized void onLogin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        BukkitScheduler scheduler = this.plugin.getServer().getScheduler();

        fixCoords(player);
        this.loginLocations.put(player, player.getLocation());
        surroundPlayer(player.getLocation(), Material.BARRIER);

        // Checked before the put below, so registration happens only for the first pending player.
        if (pendingPlayers.isEmpty()) {
            this.plugin.getServer().getPluginManager().registerEvents(movementListener, this.plugin);
            this.plugin.getServer().getPluginManager().registerEvents(this.damageListener, this.plugin);
        }

        this.pendingPlayers.put(player, new PlayerThreads(player, this));
        // After 600 ticks the player is released without effects; if they were already released,
        // the call finds no entry and changes nothing for them.
        scheduler.scheduleSyncDelayedTask(this.plugin, () -> unregisterPlayer(player, false), 600);
    }

    @EventHandler
    public synchronized void onLogout(PlayerQuitEvent e) {
        unregisterPlayer(e.getPlayer(), false);
    }

    /**
     * naturalUnregister is true only for a release by movement. For a player who is not pending,
     * only the emptiness check runs.
     */
    public synchronized void unregisterPlayer(Player player, boolean naturalUnregister) {
        if (this.pendingPlayers.containsKey(player)) {
            surroundPlayer(this.loginLocations.remove(player), Material.AIR);
            if (naturalUnregister) {
                unfreezeSounds(player);
                spawnParticles(player);
            }

            this.pendingPlayers.get(player).interrupt();
            this.pendingPlayers.remove(player);
        }

        // After the last pending player is released, moves and damage no longer reach the helper
        // listeners.
        if (this.pendingPlayers.isEmpty()) {
            HandlerList.unregisterAll(this.movementListener);
            HandlerList.unregisterAll(this.damageListener);
        }

    }

    /**
     * The given Location itself is moved by each add. The entity cells are recomputed first
     * because compareAndSwap depends on them.
     */
    private void surroundPlayer(Location playerLocation, Material material) {
        entityLocations = getEntityLocations(playerLocation);

        for (int i = 0; i < xPos.length; i++) {
            playerLocation.add(xPos[i], yPos[i], zPos[i]);
            this.compareAndSwap(playerLocation, material);
        }

    }

    /**
     * For every entity within 2 blocks on each axis, adds its block cell and the one above, plus
     * both heights in the four side cells, ten cells per entity.
     */
    private Set<Location> getEntityLocations(Location playerLocation) {

        Set<Location> entityLocations = new HashSet<>();
        Collection<Entity> entities = playerLocation.getWorld().getNearbyEntities(playerLocation, 2.0, 2.0, 2.0);

        for (Entity entity : entities) {
            entityLocations.add(entity.getLocation().getBlock().getLocation());
            entityLocations.add(entity.getLocation().getBlock().getLocation().add(0.0, 1.0, 0.0));

            entityLocations.add(entity.getLocation().getBlock().getLocation().add(1.0, 0.0, 0.0));
            entityLocations.add(entity.getLocation().getBlock().getLocation().add(1.0, 1.0, 0.0));

            entityLocations.add(entity.getLocation().getBlock().getLocation().add(-1.0, 0.0, 0.0));
            entityLocations.add(entity.getLocation().getBlock().getLocation().add(-1.0, 1.0, 0.0));

            entityLocations.add(entity.getLocation().getBlock().getLocation().add(0.0, 0.0, 1.0));
            entityLocations.add(entity.getLocation().getBlock().getLocation().add(0.0, 1.0, 1.0));

            entityLocations.add(entity.getLocation().getBlock().getLocation().add(0.0, 0.0, -1.0));
            entityLocations.add(entity.getLocation().getBlock().getLocation().add(0.0, 1.0, -1.0));

        }
        return entityLocations;

    }

    /**
     * Only swaps between air and barrier: placing skips entity cells, and removal turns only
     * barriers back to air, so other blocks are left alone.
     */
    private void compareAndSwap(Location location, Material replacement) {
        Material comparison = replacement.equals(Material.BARRIER) ? Material.AIR : Material.BARRIER;
        Block block = location.getBlock();
        if (replacement.equals(Material.BARRIER) && this.entityLocations.contains(block.getLocation())) return;
        if (block.getType().equals(comparison)) block.setType(replacement);
    }

    private void fixCoords(Player player) {
        player.teleport(getIdealBlockCandidate(player.getLocation()));
    }

    /**
     * The block X and Z with the raised Y give a corner shared by four blocks, and the centres of
     * those blocks are tried in turn. For x 10.7, z -3.2 the corner is (10, -4) and the first
     * candidate is (9.5, -4.5). The last centre is returned unchecked, and yaw and pitch are left
     * at zero.
     */
    private Location getIdealBlockCandidate(Location playerLocation) {

        Location fixedLocation = new Location(playerLocation.getWorld(),
                playerLocation.getBlockX(),
                playerLocation.getY() + 0.5,
                playerLocation.getBlockZ());

        Location candidate = fixedLocation.clone();

        if (checkForSolidBlock(candidate.add(-0.5, 0, -0.5)))
            return candidate;

        candidate = fixedLocation.clone();
        if (checkForSolidBlock(candidate.add(0.5, 0, -0.5)))
            return candidate;

        candidate = fixedLocation.clone();
        if (checkForSolidBlock(candidate.add(-0.5, 0, 0.5)))
            return candidate;

        candidate = fixedLocation.clone();
        candidate.add(0.5, 0, 0.5);
        return candidate;

    }

    private boolean checkForSolidBlock(Location location) {
        Location copy = location.clone().add(0.0, -1.0, 0.0);
        Location[] playerSpace = new Location[2];
        playerSpace[0] = copy.clone().add(0.0, 1.0, 0.0);
        playerSpace[1] = copy.clone().add(0.0, 2.0, 0.0);

        // With y 64.0 raised to 64.5, this tests block 63 as non-passable and blocks 64 and 65 as
        // passable.
        copy.setY(copy.getBlockY());

        boolean isPassable = copy.getBlock().isPassable();
        boolean isSpawnable = playerSpace[0].getBlock().isPassable() && playerSpace[1].getBlock().isPassable();
        return !isPassable && isSpawnable;
    }

    /**
     * Sounds play at 0, 4 and 8 ticks from the spot captured when this runs.
     */
    private void unfreezeSounds(Player player) {
        Location playerLocation = player.getLocation();
        World playerWorld = player.getWorld();
        BukkitScheduler scheduler = this.plugin.getServer().getScheduler();

        playerWorld.playSound(playerLocation, Sound.ENTITY_ENDER_EYE_DEATH, 0.4f, 1.5f);

        scheduler.scheduleSyncDelayedTask(this.plugin, () -> {
            playerWorld.playSound(playerLocation, Sound.ENTITY_ITEM_PICKUP, 3.0f, 0.6f);
            playerWorld.playSound(playerLocation, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.4f, 1.5f);
        }, 4);

        scheduler.scheduleSyncDelayedTask(this.plugin, () -> playerWorld.playSound(playerLocation, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.4f, 1.5f), 8);

    }

    /**
     * A ring of radius 0.5 at 1.8 above the feet; t stops just short of 2π, so the circle is
     * nearly closed.
     */
    private void spawnParticles(Player player) {

        Location playerLocation = player.getLocation();
        playerLocation.add(0, 1.8, 0);

        World playerWorld = player.getWorld();
        double locX = playerLocation.getX(), locY = playerLocation.getY(), locZ = playerLocation.getZ();

        for(double t = 0; t < 6.2; t += 0.1d)
        {
            double x = 0.5 * Math.sin(t);
            double z = 0.5 * Math.cos(t);

            playerWorld.spawnParticle(Particle.DRIPPING_HONEY, locX + x, locY, locZ + z, 1);

        }

    }

}
