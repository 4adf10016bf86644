// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The server, one at a time: a new one starts with no listeners registered. */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        HandlerList.unregisterAll();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    /**
     * Loads the plug-in named by main: in plugin.yml on the class path, as a server does, and enables
     * it. Its plain key: value lines read as properties.
     */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException, IOException {
        Properties description = new Properties();
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
        return plugin;
    }
}
