/*
 * Drives the plugin through the stub server with JUnit. Each test gets a fresh World and Server
 * and loads the plugin. It then fires join, move, damage and quit events or advances the
 * scheduler. It checks the player's position, whether damage came back cancelled, how many
 * listeners are registered and the BARRIER pattern from ring().
 */
package ml.a4lappen.loginangel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginAngelTest {

    /**
     * RING expects barriers at index 4, under the player, and at the four corners of layers 64 and
     * 65; FREE has none.
     */
    static final String RING = "....#....#.#...#.##.#...#.#", FREE = ".".repeat(27);

    World world = new World();
    /**
     * Its constructor clears the static HandlerList, and JUnit makes a new instance per test, so
     * no listener carries over.
     */
    Server server = new Server();

    @BeforeEach
    void load() throws Exception {
        // Reads plugin.yml and enables its main class, which registers the single LoginListener.
        server.loadPlugin();
    }

    void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    Player join(double x, double z) {
        Player player = new Player("p", new Location(world, x, 64, z));
        call(new PlayerJoinEvent(player));
        return player;
    }

    void move(Player player, double x, double y) {
        Location from = player.getLocation();
        // from.clone() is needed because add changes its receiver. The stub never applies getTo,
        // so the assertion checks that the listener leaves the player at from.
        call(new PlayerMoveEvent(player, from, from.clone().add(x, y, 0)));
        assertEquals(player.getLocation(), from);
    }

    boolean held(Entity entity) {
        EntityDamageEvent damage = new EntityDamageEvent(entity);
        call(damage);
        return damage.isCancelled();
    }

    /** The blocks from y 63 to 65 around block (0, 0), '#' for BARRIER. */
    String ring() {
        StringBuilder ring = new StringBuilder();
        // Index = 9*(y-63) + 3*(x+1) + (z+1), so block (0, 63, 0) under the player is index 4.
        for (int y = 63; y < 66; y++)
            for (int x = -1; x < 2; x++)
                for (int z = -1; z < 2; z++)
                    ring.append(world.getBlockAt(x, y, z).getType() == Material.BARRIER ? '#' : '.');
        return ring.toString();
    }

    @Test
    void loadingRegistersTheLoginListener() {
        assertEquals(1, HandlerList.registered.size());
        join(0.5, 0.5);
        assertEquals(3, HandlerList.registered.size());
    }

    @Test
    void joinCentresAndSurroundsThePlayer() {
        // Joining at 0.3, 0.8 is expected to centre the player in block (0, 0) at y 64.5.
        Player player = join(0.3, 0.8);
        assertEquals(new Location(world, 0.5, 64.5, 0.5), player.getLocation());
        assertEquals(RING, ring());
    }

    @Test
    void damageIsCancelledOnlyForHeldPlayers() {
        Player player = join(0.5, 0.5);
        assertTrue(held(player));
        assertFalse(held(new Entity(new Location(world, 5, 64, 5))));
        call(new PlayerQuitEvent(player));
        assertFalse(held(player));
    }

    @Test
    void stepSidewaysReleasesTurningAndFallingKeep() {
        // At x 6.5 the second player's barriers fall outside the window that ring() reads.
        Player player = join(0.5, 0.5), jumper = join(6.5, 0.5);
        // A move with no change and a 0.5 fall both keep the hold.
        move(player, 0, 0);
        move(player, 0, -0.5);
        assertTrue(held(player));
        move(player, 1, 0);
        assertEquals(FREE, ring());
        assertFalse(held(player));
        move(jumper, 0, 1);
        assertFalse(held(jumper));
    }

    @Test
    void quitReleases() {
        Player player = join(0.5, 0.5);
        call(new PlayerQuitEvent(player));
        assertEquals(FREE, ring());
    }

    @Test
    void timeoutReleasesAt600Ticks() {
        Player player = join(0.5, 0.5);
        server.getScheduler().advance(599);
        assertTrue(held(player));
        server.getScheduler().advance(1);
        assertEquals(FREE, ring());
        assertFalse(held(player));
    }

    @Test
    void ringSkipsOtherBlocksAndEntitySpots() {
        world.getBlockAt(1, 64, -1).setType(Material.STONE);
        new Entity(new Location(world, 1.5, 64, 1.5));
        Player player = join(0.5, 0.5);
        // Stone at (1, 64, -1) leaves index 15 without a barrier; the entity in block (1, 64, 1)
        // blanks 17 and 26.
        assertEquals("....#....#.#......#.#...#..", ring());
        call(new PlayerQuitEvent(player));
        assertEquals(Material.STONE, world.getBlockAt(1, 64, -1).getType());
    }

    @Test
    void blockCandidateNeedsSolidBlockAndRoomAbove() {
        world.getBlockAt(-1, 63, -1).setType(Material.STONE);
        world.getBlockAt(-1, 65, -1).setType(Material.STONE);
        world.getBlockAt(0, 63, -1).setType(Material.STONE);
        // Block (-1, -1) has stone below but also stone at y 65, so the player is expected on (0,
        // -1), which has stone below and is free above.
        assertEquals(new Location(world, 0.5, 64.5, -0.5), join(0.3, 0.8).getLocation());
    }

    @Test
    void listenersStayUntilTheLastPlayerLeaves() {
        Player first = join(0.5, 0.5), second = join(6.5, 0.5);
        assertEquals(3, HandlerList.registered.size());
        call(new PlayerQuitEvent(first));
        assertTrue(held(second));
        call(new PlayerQuitEvent(second));
        assertEquals(1, HandlerList.registered.size());
    }

    @Test
    void freezeSoundPlaysWhileHeld() throws InterruptedException {
        AtomicInteger plays = new AtomicInteger();
        Player player = new Player("p", new Location(world, 0.5, 64, 0.5)) {
            @Override
            public void playSound(Location location, Sound sound, float volume, float pitch) {
                plays.incrementAndGet();
            }
        };
        call(new PlayerJoinEvent(player));
        Thread.sleep(1500);
        assertTrue(plays.get() >= 2);
        call(new PlayerQuitEvent(player));
        // The wait gives the sound thread time to stop after the quit; no play may follow in the
        // next 1100 ms.
        Thread.sleep(100);
        int released = plays.get();
        Thread.sleep(1100);
        assertEquals(released, plays.get());
    }
}
