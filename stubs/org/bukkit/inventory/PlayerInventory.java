// Stand-in for the Bukkit API: a player's inventory, which prints each item that is added.
package org.bukkit.inventory;

public class PlayerInventory {

	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack item) {
		System.out.println(owner + "'s inventory got " + item);
	}
}
