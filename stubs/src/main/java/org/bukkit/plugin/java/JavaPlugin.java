// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private YamlConfiguration config;

	// Called by the server before onEnable.
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults from the jar's config.yml are applied here.
	 */
	public void reloadConfig() {
		config = new YamlConfiguration(configFile);
	}

	public void saveConfig() {
		getConfig().save();
	}
}
