// Stand-in for the Bukkit API (org.bukkit.event.EventPriority), not the real one.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
