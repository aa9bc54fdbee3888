/*
 * Loads and enables the main class named in plugin.yml, then runs console lines against it; every
 * @EventHandler method gets each login event, unlike Bukkit, which dispatches by event type and
 * priority.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stands in for Bukkit and the Minecraft server: console, plugin manager and players.
// Console lines are "WHO WHAT", as README.md tells.
public class Bukkit implements ConsoleCommandSender {

	static Bukkit server;

	public File dataFolder;
	public Map<String, Command> commands = new HashMap<>();
	public Map<String, Player> online = new HashMap<>();
	PrintStream out;
	Map<Listener, JavaPlugin> listeners = new HashMap<>();
	Map<String, Player> players = new HashMap<>();

	public Bukkit(File folder, PrintStream out) throws Exception {
		server = this;
		this.out = out;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(folder, (String) description.get("name"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(new File("plugins"), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.console(in.nextLine());
		}
	}

	public void console(String line) throws Exception {
		String[] words = line.split(" ");
		CommandSender sender = words[0].equals("console") ? this : getOfflinePlayer(words[0]);
		if (words[1].equals("join")) {
			PlayerLoginEvent event = new PlayerLoginEvent((Player) sender);
			for (Listener listener : listeners.keySet()) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
			}
			if (event.getKickMessage() == null) {
				online.put(words[0], event.getPlayer());
				sendMessage(words[0] + " joined the game");
			} else {
				sendMessage(words[0] + " was refused: " + event.getKickMessage());
			}
		} else if (words[1].equals("op")) {
			((Player) sender).op = true;
		} else if (!commands.getOrDefault(words[1], new Command(null)).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length))) {
			sender.sendMessage("Unknown command.");
		}
	}

	public static Bukkit getServer() {
		return server;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Only drops the plugin's listeners, unlike Bukkit, which also calls the plugin's onDisable.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		listeners.values().removeIf(plugin::equals);
	}

	public Player getPlayerExact(String name) {
		return online.get(name);
	}

	public Player getOfflinePlayer(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes())));
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(new Player(null, id));
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
