// Stand-in for the Bukkit API (org.bukkit.command.CommandSender), not the real one.
package org.bukkit.command;

public interface CommandSender {

	boolean isOp();

	void sendMessage(String msg);
}
