/*
 * Cancels each damage event whose entity is a key in the pending-player map that the parent
 * LoginListener exposes. The map is read on every event, so an entity is protected exactly while
 * it is pending.
 */
package ml.a4lappen.loginangel.Listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {

    private LoginListener parent;

    public DamageListener(LoginListener parent) {
        this.parent = parent;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Pending players take no damage while they are frozen.
        if (this.parent.getPendingPlayers().containsKey(e.getEntity()))
            e.setCancelled(true);
    }
}
