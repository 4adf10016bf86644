// Bukkit API stand-in.
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners registered on the running server. */
public class HandlerList {

    public static final List<Listener> registered = new CopyOnWriteArrayList<>();

    public static void unregisterAll() {
        registered.clear();
    }

    public static void unregisterAll(Listener listener) {
        registered.removeIf(l -> l == listener);
    }
}
