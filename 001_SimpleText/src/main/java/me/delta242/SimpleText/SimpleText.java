/*
 * Serves fixed text replies to custom slash commands stored under the "commands" section of the
 * plugin config. The admin command creates, deletes or reloads those entries, saving the config
 * after each change. The preprocess listener looks each typed player command up in that same
 * config. On a match it cancels the command and sends the stored text with & colour codes
 * translated.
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

public class SimpleText extends JavaPlugin implements Listener{
	public void onEnable(){
		// Registering this instance is what makes the preprocess handler fire; without it stored
		// commands never answer.
		this.getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[SimpleText] Plugin enabled successfully");
	}
	public void onDisable(){
		
		System.out.println("[SimpleText] Plugin disabled");
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("simpletext")){
			// Each branch needs both its argument shape and its own permission; any mismatch falls
			// through to the final error message.
			if(args.length == 0 && sender.hasPermission("simpletext.help")){
				sender.sendMessage(ChatColor.RED + "Usage: /simpletext <create|reload|delete|info>");
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("info") && sender.hasPermission("simpletext.info")){
				sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "SimpleText " + ChatColor.YELLOW  + "Plugin by jdoe77");
				sender.sendMessage(ChatColor.GOLD + "Download: " + ChatColor.YELLOW + "http://dev.bukkit.org/server-mods/simpletext/");
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("simpletext.reload")){
				reloadConfig();
				sender.sendMessage(ChatColor.GRAY + "Relaoded Config.");
				return true;
			}else if(args.length == 2 && sender.hasPermission("simpletext.create") && args[0].equalsIgnoreCase("create")){
				String command = args[1];
				// Keys are lowercased, so "/Hello" and "/hello" share one entry, and an existing
				// entry is never overwritten.
				if(getConfig().get("commands." + command.toLowerCase()) == null){
					getConfig().set("commands." + command.toLowerCase(), "&4Here you can edit your command");
					saveConfig();
					sender.sendMessage(ChatColor.GRAY + "Command '" + args[1] + "' created. Now you can edit it in config.");
				}else{
					sender.sendMessage(ChatColor.RED + "Error: Command already exists.");
				}
					return true;
			}else if(args.length == 2 && sender.hasPermission("simpletext.delete") && args[0].equalsIgnoreCase("delete")){
				String command = args[1];
				if(getConfig().get("commands." + command.toLowerCase()) == null){
					sender.sendMessage(ChatColor.RED + "Error: Command not found.");
				}else{
					// Setting the path to null removes the key before the config is saved.
					getConfig().set("commands." + command.toLowerCase(), null);
					saveConfig();
					sender.sendMessage(ChatColor.GRAY + "Command '" + args[1] + "' deleted.");
				}
				return true;
			}else{
				sender.sendMessage(ChatColor.RED + "Insufficient Permission or unknown Command.");
			}
		}
		return true;
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onCommand(PlayerCommandPreprocessEvent event){
		Player p = event.getPlayer();
		// Takes the first space-separated word and strips every slash, so "/Hello world" becomes
		// "hello".
		String command = event.getMessage().toLowerCase().split(" ")[0].replace("/", "");
		
		if((getConfig().get("commands." + command.toLowerCase()) == null)){
			return;
		}else{
			// The permission is "simpletext.command." plus that name; the event is cancelled
			// either way, so the server never handles a stored command itself.
			if(p.hasPermission("simpletext.command." + command)){
				event.setCancelled(true);
				String text = (String) getConfig().get("commands." + command);
				text = ChatColor.translateAlternateColorCodes('&', text);
				p.sendMessage(text);
			}else{
				event.setCancelled(true);
				p.sendMessage(ChatColor.RED + "Insufficient Permissions.");
			}
		}		
		
	}
}
