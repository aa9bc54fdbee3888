/*
 * Drives the plugin through stub console lines and checks the printed output for refusals, kicks,
 * listings, permission and usage messages, and a config version mismatch. Each check call starts a
 * fresh server on the same temporary folder, so state left in that folder by one call is there for
 * the next.
 */
package me.valtemex.blacklist;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlacklistTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	void check(String lines, String... texts) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both ends keeps the § codes intact.
		Bukkit server = new Bukkit(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		for (String line : lines.split("\n")) {
			server.console(line);
		}
		String printed = out.toString("UTF-8");
		for (String text : texts) {
			assertTrue(printed, printed.contains(text));
		}
	}

	@Test
	public void addedPlayerIsRefusedUntilRemoved() throws Exception {
		check("console blacklist add Bob");
		check("Bob join", "Bob was refused: §8[§cBlacklist§8] §cYou are blacklisted from §eMy Server§c!\n§7");
		check("console blacklist add Bob\nconsole blacklist remove Bob\nBob join", "Bob joined");
	}

	@Test
	public void addKicksPlayerButNoOperator() throws Exception {
		// Al is an online non-operator, so adding Al kicks Al; Cy is made an operator before being
		// added while online.
		check("Al join\nconsole blacklist add Al\nCy op\nconsole blacklist add Cy\nCy join\nconsole blacklist add Cy",
				"Al was kicked: §8[", "Cy joined the game\n§8[§cBlacklist§8] §cYou cannot");
	}

	@Test
	public void listNamesBlacklistedPlayers() throws Exception {
		check("console blacklist list\nconsole blacklist add Bob\nconsole blacklist list",
				"No players are currently blacklisted!", "players...\n§aBob\n");
	}

	@Test
	public void onlyOperatorsAndUsage() throws Exception {
		check("Al blacklist list\nconsole blacklist\nconsole blacklist add",
				"Al sees: §8[§cBlacklist§8] §cNo permission!", "Usage: /blacklist add |", "add <Player>");
	}

	@Test
	public void otherConfigVersionDisables() throws Exception {
		// The folder name must match the name in plugin.yml, because the stub server builds the
		// data folder from that name.
		Files.writeString(folder.newFolder("Blacklist").toPath().resolve("config.yml"), "Version: 2");
		check("console blacklist", "Invalid config version!", "Unknown command.");
	}
}
