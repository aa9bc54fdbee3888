/*
 * Keeps a list of player UUID strings under "Blacklisted" in the plugin config, lets senders with
 * the blacklist permission add, remove and list entries through one command, and refuses login to
 * listed players. onEnable registers the command executor and the login listener only when the
 * config version check passes; otherwise it disables the plugin. Add and remove each read the
 * list, change it, write it back and save, while the login handler reads the same list on every
 * attempt, so a change applies to the next login without a restart.
 */
package me.valtemex.blacklist;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Blacklist extends JavaPlugin implements Listener {

	ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
	FileConfiguration config = getConfig();

	String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Prefix"));
	String server = ChatColor.translateAlternateColorCodes('&', config.getString("ServerName"));

	String newline = "\n";
	/**
	 * The %newline% and %prefix% placeholders are replaced as plain text, not as regular
	 * expressions. The message text is built once, when the plugin object is created, so changing
	 * the config afterwards does not alter it until the plugin reloads.
	 */
	String blacklistmsg = ChatColor.translateAlternateColorCodes('&',
			config.getString("BlacklistMessage").replace("%servername%", server).replace("%newline%", newline)
					.replace("%prefix%", prefix));

	@Override
	public void onEnable() {
		// Only a version of exactly 1 lets the plugin start; any other value, including a missing
		// key (read as 0), stops here before the command or listener is registered.
		if (config.getInt("Version") != 1) {
			console.sendMessage("§cThere was an error starting up.");
			console.sendMessage("§cInvalid config version!");
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		} else {
			getCommand("blacklist").setExecutor(this);
			Bukkit.getServer().getPluginManager().registerEvents(this, this);
			saveDefaultConfig();
			console.sendMessage("§aAll good here - server protected!");
			console.sendMessage("§aThank you for using §eBlacklist§a!");
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("blacklist")) {
			if (!sender.hasPermission("blacklist.blacklist")) {
				sender.sendMessage(prefix + "§cNo permission!");
				return true;
			}
			if (args.length == 0) {
				sender.sendMessage(prefix + "§cUsage: /blacklist add | remove | list");
				return true;
			}

			if (args[0].equalsIgnoreCase("help")) {
				sender.sendMessage(prefix + "§cUsage: /blacklist add | remove | list");
				return true;
			}

			if (args[0].equalsIgnoreCase("add")) {
				if (args.length != 2) {
					sender.sendMessage(prefix + "§cUsage: /blacklist add <Player>");
					return true;
				}

				// An exact-name match finds only online players; null means the name is not
				// online, so the player is looked up offline instead, which lets an absent player
				// be listed without a kick.
				Player target = Bukkit.getServer().getPlayerExact(args[1]);

				if (target == null) {

					OfflinePlayer offlineTarget = Bukkit.getServer().getOfflinePlayer(args[1]);

					// Operators are refused in both branches, online and offline, so they can
					// never be added by this command.
					if (offlineTarget.isOp()) {
						sender.sendMessage(prefix + "§cYou cannot blacklist an operator!");
						return true;
					}

					String offlineTargetUUID = offlineTarget.getUniqueId().toString();
					// The stored list is a list of UUID strings. Adding the same player twice
					// stores the UUID twice, and a remove takes out every copy.
					List blacklist = config.getStringList("Blacklisted");
					blacklist.add(offlineTargetUUID);
					config.set("Blacklisted", blacklist);
					saveConfig();
					sender.sendMessage(prefix + "§aAdded§e " + offlineTarget.getName() + " §ato the blacklist!");
					return true;
				}

				if (target.isOp()) {
					sender.sendMessage(prefix + "§cYou cannot blacklist an operator!");
					return true;
				}

				String targetUUID = target.getUniqueId().toString();
				List blacklist = config.getStringList("Blacklisted");
				blacklist.add(targetUUID);
				config.set("Blacklisted", blacklist);
				saveConfig();
				// The kick comes after the save, so the player is already listed if they try to
				// rejoin at once.
				target.kickPlayer(blacklistmsg);
				sender.sendMessage(prefix + "§aAdded§e " + target.getName() + " §ato the blacklist!");
				return true;
			}

			if (args[0].equalsIgnoreCase("remove")) {

				if (args.length != 2) {
					sender.sendMessage(prefix + "§cUsage: /blacklist remove <Player>");
					return true;
				}

				OfflinePlayer offlineTarget = Bukkit.getServer().getOfflinePlayer(args[1]);
				String offlineTargetUUID = offlineTarget.getUniqueId().toString();
				List blacklist = config.getStringList("Blacklisted");
				// Removing with a one-element list drops every copy of the UUID; if it was not
				// listed, nothing changes but success is still reported.
				blacklist.removeAll(List.of(offlineTargetUUID));
				config.set("Blacklisted", blacklist);
				saveConfig();
				sender.sendMessage(prefix + "§aRemoved§e " + offlineTarget.getName() + " §afrom the blacklist!");
				return true;
			}

			if (args[0].equalsIgnoreCase("list")) {
				sender.sendMessage(prefix + "§aGetting blacklisted players...");
				List<String> blacklisted = config.getStringList("Blacklisted");

				if (blacklisted.isEmpty()) {
					sender.sendMessage("§aNo players are currently blacklisted!");
					return true;
				}

				for (String bl : blacklisted) {
					// Each stored string is parsed as a UUID, and the name shown comes from the
					// server's offline player record for it.
					sender.sendMessage("§a" + Bukkit.getServer().getOfflinePlayer(UUID.fromString(bl)).getName());
				}
				return true;
			}

		}
		// False is returned for any subcommand other than help, add, remove or list, and Bukkit
		// then shows the command's usage text.
		return false;

	}

	/**
	 * HIGHEST runs after the lower priorities, so this refusal can overrule an earlier listener
	 * that allowed the login.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void blacklistJoin(PlayerLoginEvent e) {
		Player player = e.getPlayer();
		String playerUUID = player.getUniqueId().toString();

		if (config.getStringList("Blacklisted").contains(playerUUID)) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, blacklistmsg);
		}
	}

}
