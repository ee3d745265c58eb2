// Stand-in for the Bukkit API (org.bukkit.Bukkit), not the real one.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Player[] getOnlinePlayers() {
		return server.online.toArray(new Player[0]);
	}

	public static void broadcastMessage(String msg) {
		System.out.println("[Broadcast] " + msg);
	}
}
