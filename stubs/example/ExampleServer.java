// Example of the stand-in server (see README): it does the server's part for the plug-in, and no more.
package example;

import java.util.ArrayList;
import java.util.List;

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

    private static final World world = new World();
    private static final Server server = new Server();
    private static final PluginManager events = server.getPluginManager();

    public static void main(String[] args) throws Exception {
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++)
                world.getBlockAt(x, 63, z).setType(Material.STONE);
        server.loadPlugin();
        System.out.println("LoginAngel loaded and enabled");

        Player alice = join("alice", 0.3, 0.8);
        Player bob = join("bob", 6.5, 0.5);

        EntityDamageEvent damage = new EntityDamageEvent(alice);
        events.callEvent(damage);
        System.out.println("damage to alice cancelled: " + damage.isCancelled());
        Thread.sleep(2500);

        move(alice, 0, 0, 0, "turns her head");
        move(alice, 0, -0.5, 0, "falls half a block");
        move(alice, 1, 0, 0, "steps sideways");
        server.getScheduler().advance(10);

        System.out.println("bob quits");
        events.callEvent(new PlayerQuitEvent(bob));
        System.out.println("  barriers around bob: " + barriers(bob));

        Player carol = join("carol", 0.5, 6.5);
        server.getScheduler().advance(599);
        System.out.println("after 599 ticks, barriers around carol: " + barriers(carol));
        server.getScheduler().advance(1);
        System.out.println("after 600 ticks, barriers around carol: " + barriers(carol));
    }

    private static Player join(String name, double x, double z) {
        Player player = new Player(name, new Location(world, x, 64, z));
        System.out.println(name + " joins at " + player.getLocation());
        events.callEvent(new PlayerJoinEvent(player));
        System.out.println("  " + name + " now stands at " + player.getLocation());
        System.out.println("  barriers around " + name + ": " + barriers(player));
        return player;
    }

    private static void move(Player player, double x, double y, double z, String what) {
        Location from = player.getLocation();
        System.out.println(player.getName() + " " + what);
        events.callEvent(new PlayerMoveEvent(player, from, from.clone().add(x, y, z)));
        System.out.println("  barriers around " + player.getName() + ": " + barriers(player));
    }

    /** Offsets from the player's block of the blocks around it that hold BARRIER. */
    private static List<String> barriers(Player player) {
        List<String> found = new ArrayList<>();
        Location feet = player.getLocation().getBlock().getLocation();
        for (int y = -1; y <= 1; y++)
            for (int x = -1; x <= 1; x++)
                for (int z = -1; z <= 1; z++)
                    if (feet.clone().add(x, y, z).getBlock().getType() == Material.BARRIER)
                        found.add(x + "," + y + "," + z);
        return found;
    }
}
