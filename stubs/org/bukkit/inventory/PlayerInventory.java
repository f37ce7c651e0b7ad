// Stand-in for the Bukkit API: a player's inventory, which prints each slot that is set.
package org.bukkit.inventory;

public class PlayerInventory {

	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void setItem(int slot, ItemStack item) {
		System.out.println(owner + "'s inventory slot " + slot + " set to " + item);
	}
}
