// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();

    void onEnable();
}
