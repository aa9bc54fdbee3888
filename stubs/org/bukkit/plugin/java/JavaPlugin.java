/*
 * getConfig copies the bundled defaults into the values that get saved, and saveConfig throws on
 * I/O errors, unlike Bukkit, which keeps defaults apart and logs the error.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

// Stands in for Bukkit's JavaPlugin.
public abstract class JavaPlugin {

	File file = new File(Bukkit.getServer().dataFolder, "config.yml");
	FileConfiguration config;

	public void onEnable() {
	}

	public abstract boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args);

	public Command getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.values.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
			try (FileReader in = new FileReader(file)) {
				config.values.putAll(new Yaml().load(in));
			} catch (IOException e) {
				// no file yet
			}
		}
		return config;
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			new Yaml().dump(config.values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			saveConfig();
		}
	}
}
