/*
 * Releases pending players on real movement: any move that changes X or Z or goes upward calls
 * unregisterPlayer with the movement flag set. Falling, standing still or only turning the head is
 * ignored.
 */
package ml.a4lappen.loginangel.Listeners;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MovementListener implements Listener {

    private LoginListener parent;

    public MovementListener(LoginListener parent) {
        this.parent = parent;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        Location movementVector = e.getFrom().clone().subtract(e.getTo());

        if (movementVector.getX() == 0 && movementVector.getY() >= 0 && movementVector.getZ() == 0)
            return;

        this.parent.unregisterPlayer(player, true);

    }
}
