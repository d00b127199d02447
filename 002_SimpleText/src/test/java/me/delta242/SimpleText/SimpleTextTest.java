/*
 * Drives the plugin through the stub server, where each created command holds numbered lines that
 * are sent as one message each. A fresh temporary folder and a newly enabled server back each
 * test, and config is the plugin's config.yml there. server.type returns what the single player
 * was sent; listed nodes limit its permissions, and with none listed it holds all of them. The
 * tests cover usage and info, creating, showing, reloading and deleting.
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

public class SimpleTextTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Path config;

	@Before
	public void start() throws Exception
	{
		server = new Server(folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/SimpleText/config.yml");
	}

	@Test
	public void showsUsageAndInfo() throws Exception
	{
		assertEquals(List.of("§cUsage: /simpletext <create|reload|delete|info>"), server.type("/simpletext"));
		assertEquals("§6§lSimpleText §ePlugin by sampleauthor", server.type("/simpletext info").get(0));
	}

	@Test
	public void createsTwoLinesOnceWithItsNode() throws Exception
	{
		// Holding only simpletext.delete, the player is refused create; only the first reply line
		// is checked.
		assertEquals("§cInsufficient Permission or unknown Command.", server.type("/simpletext create Hello", "simpletext.delete").get(0));
		server.type("/simpletext create Hello");
		// Create writes two quoted numbered keys under the lowercased name, each with colour and
		// format codes.
		assertEquals("commands:\n  hello:\n    '1': '&4&oHere you can edit your command'\n    '2': '&2&lThis is the second line'\n",
				Files.readString(config));
		assertEquals(List.of("§cError: Command already exists."), server.type("/simpletext create hello"));
		// Without a name, create answers with its own usage line instead of the general one.
		assertEquals(List.of("§c/simpletext create <command>"), server.type("/simpletext create"));
	}

	@Test
	public void showsColouredLinesToHolderOfItsNode() throws Exception
	{
		server.type("/simpletext create hello");
		// Each stored line becomes its own message, in order, with &4&o turned into §4§o.
		assertEquals(List.of("§4§oHere you can edit your command", "§2§lThis is the second line"), server.type("/Hello world"));
		assertEquals(List.of("§cInsufficient Permissions."), server.type("/hello", "simpletext.command.hi"));
	}

	@Test
	public void reloadShowsHandEdit() throws Exception
	{
		server.type("/simpletext create hi");
		// Keys typed as bare numbers are read like the quoted ones, so a third line can be added
		// by hand.
		Files.writeString(config, "commands:\n  hi:\n    1: One\n    2: '&aTwo'\n    3: Three\n");
		server.type("/simpletext reload");
		assertEquals(List.of("One", "§aTwo", "Three"), server.type("/hi"));
	}

	@Test
	public void deletesCommand() throws Exception
	{
		server.type("/simpletext create hello");
		// Delete finds the command whatever case the name is typed in.
		server.type("/simpletext delete HELLO");
		assertEquals(List.of("Unknown command."), server.type("/hello"));
		assertEquals(List.of("§cError: Command not found."), server.type("/simpletext delete hello"));
		// Delete without a name also answers with its own usage line.
		assertEquals(List.of("§c/simpletext delete <command>"), server.type("/simpletext delete"));
	}
}
