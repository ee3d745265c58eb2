// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack), not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private Material type;
	private final int amount;

	public ItemStack(int type, int amount) {
		for (Material m : Material.values()) {
			if (m.getId() == type) {
				this.type = m;
			}
		}
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public String toString() {
		return type + " x " + amount;
	}
}
