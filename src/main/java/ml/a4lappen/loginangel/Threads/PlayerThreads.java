/*
 * Starts a FreezeSoundThread for the player as soon as it is constructed, and keeps it so that
 * interrupt can stop that thread on release.
 */
package ml.a4lappen.loginangel.Threads;

import ml.a4lappen.loginangel.Listeners.LoginListener;

import org.bukkit.entity.Player;

public class PlayerThreads {

    private FreezeSoundThread freezeSoundThread;

    public PlayerThreads(Player player, LoginListener loginListener) {
        freezeSoundThread = new FreezeSoundThread(player);
        this.freezeSoundThread.start();
    }

    public void interrupt() {
        this.freezeSoundThread.interrupt();
    }

}
