// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;

    /** Called by the server that loads this plug-in. */
    public final void init(Server server) {
        this.server = server;
    }

    public Server getServer() { return server; }

    public void onEnable() {}
}
