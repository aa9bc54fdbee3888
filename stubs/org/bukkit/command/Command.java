/*
 * A false result from the executor sends no usage message, unlike Bukkit.
 */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

// Stands in for Bukkit's PluginCommand.
public class Command {

	String name;
	JavaPlugin executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(JavaPlugin executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
