// Example (see README): does the server's part for the plug-in on the Bukkit stand-in.
package example;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class ExampleServer {

    static World world = new World();
    static Server server = new Server();
    static PluginManager events = server.getPluginManager();

    public static void main(String[] args) throws Exception {
        for (int x = -9; x < 10; x++)
            for (int z = -9; z < 10; z++)
                world.getBlockAt(x, 63, z).setType(Material.STONE);
        server.loadPlugin();
        Player alice = join("alice", 0.3, 0.8), bob = join("bob", 6.5, 0.5);

        // Bukkit's EntityDamageEvent constructors also take a damage cause and amount, but this
        // one takes only the entity.
        EntityDamageEvent damage = new EntityDamageEvent(alice);
        events.callEvent(damage);
        System.out.println("damage to alice cancelled: " + damage.isCancelled());
        Thread.sleep(2500);

        Location at = alice.getLocation();
        events.callEvent(new PlayerMoveEvent(alice, at, at.clone()));
        events.callEvent(new PlayerMoveEvent(alice, at, at.clone().add(0, -0.5, 0)));
        print("alice turned her head and fell", alice);
        events.callEvent(new PlayerMoveEvent(alice, at, at.clone().add(1, 0, 0)));
        print("alice stepped sideways", alice);
        // Ticks pass only when advance is called; a Bukkit scheduler has no such method and ticks
        // with the server, about twenty a second.
        server.getScheduler().advance(10);

        events.callEvent(new PlayerQuitEvent(bob));
        print("bob quit", bob);
        Player carol = join("carol", 0.5, 6.5);
        server.getScheduler().advance(599);
        print("599 ticks on", carol);
        server.getScheduler().advance(1);
        print("600 ticks on", carol);
    }

    static Player join(String name, double x, double z) {
        Player player = new Player(name, new Location(world, x, 64, z));
        events.callEvent(new PlayerJoinEvent(player));
        print(name + " joined at " + x + ", 64, " + z + " and stands at " + player.getLocation(), player);
        return player;
    }

    /** Prints what happened and which blocks around the player hold BARRIER. */
    static void print(String what, Player player) {
        String barriers = "";
        for (int y = -1; y < 2; y++)
            for (int x = -1; x < 2; x++)
                for (int z = -1; z < 2; z++)
                    if (player.getLocation().add(x, y, z).getBlock().getType() == Material.BARRIER)
                        barriers += " " + x + "," + y + "," + z;
        System.out.println(what + "; barriers around " + player.getName() + ":" + barriers);
    }
}
