// Stand-in for the Bukkit API (org.bukkit.command.Command), not the real one.
package org.bukkit.command;

public class Command {
}
