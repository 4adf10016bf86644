// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;

    /** Called once by the server that loads this plug-in, before onEnable. */
    public final void init(Server server) {
        this.server = server;
    }

    @Override
    public Server getServer() { return server; }

    @Override
    public void onEnable() {
    }
}
