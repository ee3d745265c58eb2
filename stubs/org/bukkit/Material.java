// Stand-in for the Bukkit API (org.bukkit.Material), not the real one.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), APPLE(260), DIAMOND(264), BREAD(297);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
