// Stand-in for the Bukkit API (org.bukkit.entity.Player), not the real one.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PlayerInventory inv = new PlayerInventory();
	private ItemStack hand = new ItemStack(0, 0);
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack i) {
		hand = i;
	}

	public PlayerInventory getInventory() {
		return inv;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Prints to standard output with the name in brackets, where Bukkit sends the text to the
	 * player's client.
	 */
	public void sendMessage(String msg) {
		System.out.println("[" + name + "] " + msg);
	}
}
