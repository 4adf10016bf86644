/*
 * Plugin entry point: onEnable registers one LoginListener, given this plugin, with the server's
 * plugin manager.
 */
package ml.a4lappen.loginangel;

import ml.a4lappen.loginangel.Listeners.LoginListener;

import org.bukkit.plugin.java.JavaPlugin;

public class LoginAngel extends JavaPlugin {

    @Override
    public void onEnable() {
        this.getServer().getPluginManager().registerEvents(new LoginListener(this), this);
    }

}
