// Stand-in for the Bukkit API: a world that holds block types by position and prints what is done to it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(new Location(this, x, y, z)));
	}

	public void spawnEntity(Location location, EntityType type) {
		System.out.println(type + " spawned at " + location);
	}

	public void dropItem(Location location, ItemStack item) {
		System.out.println(item + " dropped at " + location);
	}

	/**
	 * No random offset, unlike Bukkit.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		dropItem(location, item);
	}
}
