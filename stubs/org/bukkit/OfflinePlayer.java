package org.bukkit;

import java.util.UUID;

// Stands in for Bukkit's OfflinePlayer.
public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();

	boolean isOp();
}
