// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    /**
     * Ignores the plugin argument.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.registered.add(listener);
    }

    /** Calls each registered @EventHandler method that takes the event. */
    public void callEvent(Event event) {
        for (Listener listener : HandlerList.registered)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Bukkit logs handler exceptions; this stub throws them wrapped.
                        throw new IllegalStateException(e);
                    }
                }
    }
}
