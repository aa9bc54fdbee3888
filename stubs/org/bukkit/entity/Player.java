/*
 * hasPermission ignores its argument and returns op status, unlike Bukkit's per-permission
 * defaults.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

// Stands in for Bukkit's Player.
public class Player implements OfflinePlayer, CommandSender {

	String name;
	UUID id;
	public boolean op;

	public Player(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().sendMessage(name + " sees: " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().online.remove(name);
		Bukkit.getServer().sendMessage(name + " was kicked: " + message);
	}
}
