// Stand-in for the Bukkit game server, not the real one: loads the plugin that plugin.yml names, for one player.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Server(File folder) throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// The player holds the nodes given, or all when none is; returns what the player was sent.
	public List<String> type(String message, String... nodes) throws ReflectiveOperationException {
		List<String> sent = new ArrayList<>();
		Player player = new Player() {
			public void sendMessage(String text) {
				sent.add(text);
			}

			public boolean hasPermission(String node) {
				return nodes.length == 0 || Arrays.asList(nodes).contains(node);
			}
		};
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		String[] words = message.split(" ");
		String label = words[0].replaceFirst("^/", "");
		if (event.isCancelled()) {
			return sent;
		} else if (commands.containsKey(label.toLowerCase())) {
			plugin.onCommand(player, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length));
		} else {
			player.sendMessage("Unknown command.");
		}
		return sent;
	}

	// Each argument is a node the player holds; each line of input is typed.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(System.getProperty("server.folder", ".")));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine(), args).forEach(System.out::println);
		}
		server.plugin.onDisable();
	}
}
