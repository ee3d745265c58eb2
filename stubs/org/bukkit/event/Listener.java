// Stand-in for the Bukkit API (org.bukkit.event.Listener), not the real one.
package org.bukkit.event;

public interface Listener {
}
