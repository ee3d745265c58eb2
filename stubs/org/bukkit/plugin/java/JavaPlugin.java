// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin), not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File folder;
	private File file;
	private FileConfiguration config;

	public void init(Server server, File folder) {
		this.server = server;
		this.folder = folder;
		file = new File(folder, "config.yml");
	}

	public Logger getLogger() {
		return Logger.getLogger(folder.getName());
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return folder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Only the file on disk is loaded here. Bukkit also sets the jar's config.yml as
			// defaults, so keys missing from the file read as 0 or null in this stub.
			config = YamlConfiguration.loadConfiguration(file);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			folder.mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
