/*
 * Drives the plugin through the stub server, one test for each behaviour of /simpletext. Each test
 * gets a fresh temporary folder and a new server that enables the plugin there, and config points
 * at the plugin's config.yml inside that folder. server.type sends one chat line as the single
 * player and returns the messages sent back. Any nodes listed are the only permissions the player
 * holds; with none listed, the player holds all of them.
 */
package me.delta242.SimpleText;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleTextTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Path config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/SimpleText/config.yml");
	}

	@Test
	public void showsUsageAndInfo() throws Exception {
		assertEquals(List.of("§cUsage: /simpletext <create|reload|delete|info>"), server.type("/simpletext"));
		assertEquals("§6§lSimpleText §ePlugin by jdoe77", server.type("/simpletext info").get(0));
	}

	@Test
	public void createsLowercaseCommandOnceWithItsNode() throws Exception {
		// Holding only simpletext.delete, the player is refused create, and only the first reply
		// line is compared.
		assertEquals("§cInsufficient Permission or unknown Command.", server.type("/simpletext create Hello", "simpletext.delete").get(0));
		server.type("/simpletext create Hello");
		// A name typed as Hello is stored as the lowercase key, with an &-coded default text.
		assertEquals("commands:\n  hello: '&4Here you can edit your command'\n", Files.readString(config));
		assertEquals(List.of("§cError: Command already exists."), server.type("/simpletext create hello"));
	}

	@Test
	public void showsColouredTextToHolderOfItsNode() throws Exception {
		server.type("/simpletext create hello");
		// Label case and extra words make no difference, and the &4 code arrives as §4.
		assertEquals(List.of("§4Here you can edit your command"), server.type("/Hello world"));
		assertEquals(List.of("§cInsufficient Permissions."), server.type("/hello", "simpletext.command.hi"));
	}

	@Test
	public void reloadShowsHandEdit() throws Exception {
		server.type("/simpletext create hi");
		Files.writeString(config, "commands:\n  hi: '&aHi'\n");
		// The hand edit shows only after reload, because the stub config keeps what it read until
		// reloadConfig.
		server.type("/simpletext reload");
		assertEquals(List.of("§aHi"), server.type("/hi"));
	}

	@Test
	public void deletesCommand() throws Exception {
		server.type("/simpletext create hello");
		server.type("/simpletext delete HELLO");
		// With the entry gone, nothing takes /hello, so the stub server answers Unknown command.
		assertEquals(List.of("Unknown command."), server.type("/hello"));
		assertEquals(List.of("§cError: Command not found."), server.type("/simpletext delete hello"));
	}
}
