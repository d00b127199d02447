/*
 * Lets admins define text-only chat commands, stored in the plugin config as numbered lines under
 * "commands.<name>". The /simpletext subcommands create or delete such an entry and save the
 * config at once. A command-preprocess listener catches any player command whose name matches an
 * entry, cancels it, and sends its lines with & colour codes translated. A permission gates every
 * action.
 */
package me.delta242.SimpleText;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleText extends JavaPlugin implements Listener
{

	public void onEnable()
	{
		// Registering this plugin as its own listener is what lets the
		// PlayerCommandPreprocessEvent handler below run at all.
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[SimpleText] Plugin enabled successfully");
	}

	public void onDisable()
	{
		System.out.println("[SimpleText] Plugin disabled");
	}

	public boolean onCommand(final CommandSender sender, Command cmd,
			String commandlabel, String[] args)
	{
		// The branches are tried in order and the first match wins, so a missing permission or
		// wrong argument count falls through to the generic error. Returning true in every case
		// keeps Bukkit from printing the command's usage text.
		if (cmd.getName().equalsIgnoreCase("simpletext"))
		{
			if (args.length == 0 && sender.hasPermission("simpletext.help"))
			{
				sender.sendMessage(ChatColor.RED
						+ "Usage: /simpletext <create|reload|delete|info>");
			} else if (args.length == 1 && args[0].equalsIgnoreCase("info")
					&& sender.hasPermission("simpletext.info"))
			{
				sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD
						+ "SimpleText " + ChatColor.YELLOW
						+ "Plugin by sampleauthor");
				sender.sendMessage(ChatColor.GOLD + "Download: " + ChatColor.YELLOW
						+ "http://plugins.example/simpletext/");
			} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")
					&& sender.hasPermission("simpletext.reload"))
			{
				reloadConfig();
				sender.sendMessage(ChatColor.GRAY + "Relaoded Config.");
			} else if (args.length == 1 && sender.hasPermission("simpletext.create")
					&& args[0].equalsIgnoreCase("create"))
			{	
				sender.sendMessage(ChatColor.RED + "/simpletext create <command>");
			} else if (args.length == 2 && sender.hasPermission("simpletext.create")
					&& args[0].equalsIgnoreCase("create"))
			{
				String command = args[1];
				// The key is lowercased, so "create Rules" stores commands.rules, while the reply
				// echoes the name as typed.
				if(getConfig().get("commands."+command.toLowerCase()) == null)
				{
					// Two starter lines are numbered from 1, because the listener stops reading at
					// the first missing number.
					getConfig().set("commands."+command.toLowerCase()+".1", "&4&oHere you can edit your command");
					getConfig().set("commands."+command.toLowerCase()+".2", "&2&lThis is the second line");
					saveConfig();
					sender.sendMessage(ChatColor.GRAY + "Command '" + args[1] + "' created. Now you can edit it in config.");
				}else{
					sender.sendMessage(ChatColor.RED + "Error: Command already exists.");
				}
			}else if (args.length == 1 && sender.hasPermission("simpletext.delete")
					&& args[0].equalsIgnoreCase("delete"))
			{	
				sender.sendMessage(ChatColor.RED + "/simpletext delete <command>");
			} else if (args.length == 2 && sender.hasPermission("simpletext.delete")
					&& args[0].equalsIgnoreCase("delete"))
			{
				String command = args[1];
				if(getConfig().get("commands."+command.toLowerCase()) == null)
				{
					sender.sendMessage(ChatColor.RED + "Error: Command not found.");
				}else{
					// Setting the section to null removes the command together with all its lines.
					getConfig().set("commands."+command.toLowerCase(), null);
					saveConfig();
					sender.sendMessage(ChatColor.GRAY + "Command '" + args[1] + "' deleted.");
				}
			} else
			{
				sender.sendMessage(ChatColor.RED
						+ "Insufficient Permission or unknown Command.");
			}
		}
		return true;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onCommand(PlayerCommandPreprocessEvent event)
	{
		Player p = event.getPlayer();
		//Split command message
		String command = event.getMessage().toLowerCase().split(" ")[0].replace("/", "");
		
		if(getConfig().get("commands."+command.toLowerCase()) != null){
			if(p.hasPermission("simpletext.command." + command))
			{
				// Cancelling keeps the server from handling the typed text as a real or unknown
				// command.
				event.setCancelled(true);
				int i = 1;
				//Get all Text from current Command
				while(getConfig().get("commands."+command+"."+i) != null){
					String text = (String) getConfig().get("commands."+command+"."+i);
					text = ChatColor.translateAlternateColorCodes('&', text); //Correct Colors
					
					//Send Message
					p.sendMessage(text);
					i++;
				}
			}else{
				// The command is also cancelled when permission is missing, so it never reaches
				// the server.
				event.setCancelled(true);
				p.sendMessage(ChatColor.RED+"Insufficient Permissions.");
			}
		}
	}
}
