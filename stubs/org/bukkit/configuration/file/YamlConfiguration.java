// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration), not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				// Malformed YAML throws out of this stub, whereas Bukkit logs the error and
				// returns an empty config.
				Object o = new Yaml().load(in);
				if (o instanceof Map) {
					config.map = (Map<String, Object>) o;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
