/*
 * disallow ignores its result argument, unlike Bukkit, which keeps it for getResult.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stands in for Bukkit's PlayerLoginEvent.
public class PlayerLoginEvent {

	Player player;
	String message;

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void disallow(Result result, String message) {
		this.message = message;
	}

	public String getKickMessage() {
		return message;
	}

	public enum Result {
		KICK_OTHER
	}
}
