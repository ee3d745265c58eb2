// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable), not the real one.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long ticks) {
		plugin.getServer().later(this, ticks);
	}
}
