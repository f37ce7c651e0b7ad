/*
 * Serves as the plugin's entry point. On enable it wires the /lb executor, writes the default
 * config, prints console messages from config and registers the sponge break listener. It then
 * compares its own version with the first line returned by a POST to a remote API and records the
 * result in updateAvailable. onCommand answers lbupdate and lbrl, which COMMAND_lb dispatches for
 * players. Their texts come from config keys whose %lb and %update placeholders are replaced
 * before & colour codes are translated.
 */
package main;

import COMMAND.COMMAND_lb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckyBlock extends JavaPlugin {

	/**
	 * Set only in onEnable and read by lbupdate; it stays false when the version check fails.
	 */
	private boolean updateAvailable;

	public void onEnable() {
		registerLbCommand();
		// Writes the bundled config.yml if none exists yet, before the message keys below are
		// read.
		saveDefaultConfig();

		// The key must exist: a null here throws in replace, outside the try block, and stops the
		// rest of onEnable.
		String msg2 = getConfig().getString("Enabled.enabled");
		msg2 = msg2.replace("%lb", "[LuckyBlock]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
		Bukkit.getConsoleSender().sendMessage("§a[LuckyBlock]§c by ExampleAuthor");
		Bukkit.getConsoleSender().sendMessage("§a[LuckyBlock] Version: 1.3");
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
		// Versions compare as integers with the dots removed, so "1.3" becomes 13 and an online
		// "1.4" (14) counts as newer.
		int localVersion = getVersionNumber(getDescription().getVersion());
		int rsID = 6886;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php")
					.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream()
					.write(("key=YOUR_API_KEY&resource=" + rsID).getBytes("UTF-8"));

			// Only the first response line is used. A null line fails in getVersionNumber, and
			// that NullPointerException is caught below like network and parse errors, leaving
			// updateAvailable false.
			String content = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			int onlineVersion = getVersionNumber(content);
			if (onlineVersion > localVersion) {
				updateAvailable = true;
				String msg = getConfig().getString("Update_Console.update");
				msg = msg.replace("%update", "[LuckyBlock-Update]");
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			} else {
				String msg = getConfig().getString("Update_Console.no_update");
				msg = msg.replace("%update", "[LuckyBlock-Update]");
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException | NumberFormatException | NullPointerException e) {

			e.printStackTrace();
		}
	}

	private int getVersionNumber(String ver) {
		// Any character left besides digits makes parseInt throw NumberFormatException.
		return Integer.parseInt(ver.replace(".", ""));
	}

	public void onDisable() {
		System.out.println("[LuckyBlock] Lucky Block Plugin is disabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {

			Player p = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("lbupdate")) {
				if (p.hasPermission("luckyblock.update")) {
					// Reflects the check made at enable; this command does not run the check
					// again.
					if (updateAvailable) {
						String msg = getConfig().getString("Update.update");
						msg = msg.replace("%update", "[LuckyBlock-Update]");
						msg = msg.replace("%link", "http://luckyblock-downloads.example");
						p.sendMessage("§a==================================");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.sendMessage("§a==================================");
					} else {
						String msg = getConfig().getString("Update.no_update");
						msg = msg.replace("%update", "[LuckyBlock-Update]");
						p.sendMessage("§a==================================");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.sendMessage("§a==================================");
					}
				}
			}

		} else if (cmd.getName().equalsIgnoreCase("lbupdate")) {
			// A non-player sender of lbupdate gets this message; lbrl answers its own below.
			String msg = getConfig().getString("ErrorPlayer.errorplayer");
			msg = msg.replace("%lb", "[LuckyBlock-Update]");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
		
		// Handled separately from lbupdate, so a console sender using lbrl receives the error
		// message once, from this branch.
		if (cmd.getName().equalsIgnoreCase("lbrl")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("luckyblock.rlconfig")){
					// Reloads before reading the message, so the reply already uses the text from
					// the reloaded file.
					reloadConfig();
					String msg = getConfig().getString("ReloadConfig.reloadConfig");
					msg = msg.replace("%lb", "[LuckyBlock]");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				}
					
			} else {
				String msg = getConfig().getString("ErrorPlayer.errorplayer");
				msg = msg.replace("%lb", "[LuckyBlock]");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
		}else if (!cmd.getName().equalsIgnoreCase("lbupdate")) {
			sender.sendMessage("[§aLuckyBlock§f] §cThis command was not found ... please /lb help");
		
		}
		return true;
	}
	public void registerLbCommand(){
		COMMAND_lb cmd_lb = new COMMAND_lb(this);
		// getCommand returns null when "lb" is not declared in plugin.yml, and setExecutor would
		// then throw.
		getCommand("lb").setExecutor(cmd_lb);
	}
}
