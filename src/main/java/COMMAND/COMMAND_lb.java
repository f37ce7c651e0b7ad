/*
 * Handles the /lb command for players: a single argument picks a subcommand that prints help,
 * turns the block at the player's position into a sponge, gives a named sponge item, or forwards
 * to the lbupdate and lbrl commands that LuckyBlock.onCommand answers. Each subcommand except help
 * checks its own permission and does nothing when it is missing, and non-player senders get no
 * reply at all.
 */
package COMMAND;

import main.LuckyBlock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class COMMAND_lb implements CommandExecutor {

	public COMMAND_lb(LuckyBlock luckyBlock) {

	}

	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even for unknown
	 * subcommands.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,

			String[] args) {
		if (sender instanceof Player) {
			// Only exactly one argument is accepted; "/lb" alone or "/lb help x" falls through to
			// the not-found message at the end.
			if (args.length == 1) {
				Player p = (Player) sender;
				if (args[0].equalsIgnoreCase("help")) {
					p.sendMessage(ChatColor.GREEN + "==================================");
					p.sendMessage(ChatColor.GREEN + "- /lb giveblock" + ChatColor.WHITE + " [Are you the Lucky block]");
					p.sendMessage(ChatColor.GREEN + "- /lb setblock" + ChatColor.WHITE + " [Set the Lucky block under you]");
					p.sendMessage(ChatColor.GREEN + "- /lb update" + ChatColor.WHITE + " [In order to see whether there is an update]");
					p.sendMessage(ChatColor.GREEN + "- /lb rlconfig" + ChatColor.WHITE + " [Invites the new Config.yml");
					p.sendMessage(ChatColor.GREEN + "==================================");
				} else if (args[0].equalsIgnoreCase("setblock")) {
					if (p.hasPermission("luckyblock.blockset")) {
						// getBlockX/Y/Z floor the position, so a player standing at y=64.5
						// replaces the block at y=64, the block space the player's feet occupy.
						Location loc = p.getLocation();
						World world = p.getWorld();
						int x = loc.getBlockX();
						int y = loc.getBlockY();
						int z = loc.getBlockZ();
						// Sponge is the only material Events.onBreak reacts to, so this block
						// becomes a lucky block.
						world.getBlockAt(x, y, z).setType(Material.SPONGE);
						p.sendMessage(ChatColor.GREEN + "[LuckyBlock]" + ChatColor.WHITE + " Block set!");
					}
				} else if (args[0].equalsIgnoreCase("giveblock")) {
					if (p.hasPermission("luckyblock.giveblock")) {
						// The display name is only cosmetic, because the break handler checks just
						// the block material.
						ItemStack lb = new ItemStack(Material.SPONGE);
						ItemMeta meta = lb.getItemMeta();
						meta.setDisplayName(ChatColor.GREEN + "LuckyBlock");
						lb.setItemMeta(meta);
						// Added to the inventory, so nothing already there is overwritten.
						p.getInventory().addItem(lb);
						p.sendMessage(ChatColor.GREEN + "[LuckyBlock]" + ChatColor.WHITE + " You now have in your inventory a Locky block");
					}
				} else if (args[0].equalsIgnoreCase("update")) {
					if (p.hasPermission("luckyblock.update")) {
						// Runs lbupdate as this sender; LuckyBlock.onCommand handles it and checks
						// the same permission again.
						Bukkit.dispatchCommand(sender, "lbupdate");
					}
				} else if (args[0].equalsIgnoreCase("rlconfig")) {
					if (p.hasPermission("luckyblock.rlconfig")) {
						Bukkit.dispatchCommand(sender, "lbrl");
					}
				} else {
					sender.sendMessage("[§aLuckyBlock§f] §cThis command was not found ... please /lb help");
				}
			} else {
				sender.sendMessage("[§aLuckyBlock§f] §cThis command was not found ... please /lb help");
			}
		}
		return true;
	}
}
