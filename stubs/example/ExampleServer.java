// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, enables it, and passes typed commands and block breaks to it.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads lines from standard input: "/..." is a command typed by the player, "break" breaks the block at
 * the player's feet, "stop" disables the plug-in and ends, anything else is a command typed at the console.
 * The arguments are the permissions the player holds; with none, the player holds all of them.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		Bukkit.getPluginManager().enablePlugin(plugin);
		Player player = new Player("Steve", new Location(new World(), 0, 64, 0), args.length == 0 ? null : Set.of(args));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			if (line.startsWith("/")) {
				Bukkit.dispatchCommand(player, line.substring(1));
			} else if (line.equals("break")) {
				Location feet = player.getLocation();
				Block block = feet.getWorld().getBlockAt(feet.getBlockX(), feet.getBlockY(), feet.getBlockZ());
				BlockBreakEvent event = new BlockBreakEvent(block);
				Bukkit.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					block.setType(Material.AIR);
				}
			} else if (!line.isBlank()) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
	}
}
