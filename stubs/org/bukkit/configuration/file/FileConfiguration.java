/*
 * Top-level keys only; a missing getStringList key throws, unlike Bukkit's empty list.
 */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stands in for Bukkit's FileConfiguration, over top-level keys.
public class FileConfiguration {

	public Map<String, Object> values = new LinkedHashMap<>();

	public String getString(String key) {
		return (String) values.get(key);
	}

	public int getInt(String key) {
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public List<String> getStringList(String key) {
		return new ArrayList<>((List<String>) values.get(key));
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}
}
