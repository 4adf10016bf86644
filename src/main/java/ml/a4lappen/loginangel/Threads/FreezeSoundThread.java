/*
 * Plays the freeze hurt sound to one player on its own thread, at full volume and normal pitch.
 * Each pass uses the player's current location, and the loop ends when the thread is interrupted.
 */
package ml.a4lappen.loginangel.Threads;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class FreezeSoundThread extends Thread {

    private Player player;

    public FreezeSoundThread(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Once a second until interrupted, also during the sleep.
        try {
            while (!this.isInterrupted()) {
                this.player.playSound(this.player.getLocation(), Sound.ENTITY_PLAYER_HURT_FREEZE, 1.0f, 1.0f);
                Thread.sleep(1000);
            }
        } catch (InterruptedException ignored) {
        }
    }

}
