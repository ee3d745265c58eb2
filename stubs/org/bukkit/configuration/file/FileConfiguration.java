// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration), not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	Map<String, Object> map = new LinkedHashMap<String, Object>();

	private Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	/**
	 * Setting null stores a null value in this stub, whereas Bukkit removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> m = map;
		String[] keys = path.split("\\.");
		for (int n = 0; n < keys.length - 1; n++) {
			if (!(m.get(keys[n]) instanceof Map)) {
				m.put(keys[n], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[n]);
		}
		m.put(keys[keys.length - 1], value);
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		Object o = get(path);
		if (o instanceof List) {
			for (Object e : (List<?>) o) {
				// Only Number elements are kept here; Bukkit also parses numeric strings and
				// chars.
				if (e instanceof Number) {
					list.add(((Number) e).intValue());
				}
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(o).dump(map).getBytes(StandardCharsets.UTF_8));
	}
}
