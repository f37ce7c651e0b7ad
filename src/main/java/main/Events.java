/*
 * Turns broken sponge blocks into lucky blocks. When a sponge is broken and no other listener has
 * cancelled the break, onBreak draws a random number and runs one case of a switch. Each case
 * either drops an item stack or spawns mobs or lit TNT at the block's location. The plugin passed
 * to the constructor is kept in a static field that all instances share.
 */
package main;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Events implements Listener {

	/**
	 * Static, so constructing another Events replaces this reference for every instance.
	 */
	public static Plugin plugin;

	public Events(Plugin plugin) {

		Events.plugin = plugin;

	}

	/**
	 * With ignoreCancelled, breaks that another handler already cancelled never reach this method
	 * and give no reward.
	 */
	@EventHandler(ignoreCancelled = true)

	public void onBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		// Any sponge counts, including ones placed with /lb setblock or /lb giveblock and the
		// sponge dropped by case 15; the item's display name plays no part.
		if (block.getType() == Material.SPONGE) {

			// A fresh Random is made for each break. nextInt(28) yields 0 to 27, so each case
			// below has a 1 in 28 chance.
			Random ran = new Random();
			int auswahl = ran.nextInt(28);
			switch (auswahl) {
			case 0:

				/**
				 * Spawn a zombie.
				 */

				block.getWorld().spawnEntity(block.getLocation(), EntityType.ZOMBIE);
				break;
			case 1:

				/**
				 * Spawns a diamond
				 */

				ItemStack stack1 = new ItemStack(Material.DIAMOND);
				block.getWorld().dropItemNaturally(block.getLocation(), stack1);
				break;
			case 2:

				/**
				 * Spawns 1 TNT
				 */

				block.getWorld().spawnEntity(block.getLocation(), EntityType.PRIMED_TNT);
				// The TNT spawns already lit, so it explodes once its fuse runs out, at the broken
				// block's position.
				break;
			case 3:

				/**
				 * Spawns Gold Pickaxe
				 */

				ItemStack stack2 = new ItemStack(Material.GOLD_PICKAXE);
				block.getWorld().dropItemNaturally(block.getLocation(), stack2);
				break;
			case 4:

				/**
				 * Spawns Bow
				 */

				ItemStack stack3 = new ItemStack(Material.BOW);
				block.getWorld().dropItemNaturally(block.getLocation(), stack3);
				break;
			case 5:

				/**
				 * Spawns 64 Arrow
				 */

				ItemStack stack4 = new ItemStack(Material.ARROW, 64);
				// One full stack of 64, the maximum stack size for arrows.
				block.getWorld().dropItemNaturally(block.getLocation(), stack4);
				break;
			case 6:
				/**
				 * Spawns Wood Sword
				 */

				ItemStack stack5 = new ItemStack(Material.WOOD_SWORD);
				block.getWorld().dropItemNaturally(block.getLocation(), stack5);
				break;
			case 7:

				/**
				 * Spawns 3 Blazes
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BLAZE);
				// All three blazes spawn at the same point, the block's lowest corner, so they
				// start overlapping.
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BLAZE);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BLAZE);
				break;
			case 8:

				/**
				 * Spawns 4 Bats
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BAT);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BAT);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BAT);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.BAT);
				break;
			case 9:
				// Spawns one giant at the broken block's location.
				block.getWorld().spawnEntity(block.getLocation(), EntityType.GIANT);
				break;
			case 10:
				/**
				 * Spawns 12 Apple
				 */
				ItemStack stack6 = new ItemStack(Material.APPLE, 12);
				block.getWorld().dropItemNaturally(block.getLocation(), stack6);
				break;
			case 11:
				/**
				 * Spawns Diamond Helmet
				 */
				ItemStack stack7 = new ItemStack(Material.DIAMOND_HELMET);
				block.getWorld().dropItemNaturally(block.getLocation(), stack7);
				break;
			case 12:
				/**
				 * Spawns Diamond Chestplate
				 */
				ItemStack stack8 = new ItemStack(Material.DIAMOND_CHESTPLATE);
				// Unlike the other item cases, dropItem places the chestplate exactly at the
				// block's corner, without the random offset that dropItemNaturally adds.
				block.getWorld().dropItem(block.getLocation(), stack8);
				break;
			case 13:
				/**
				 * Spawns Diamond Leggings
				 */
				ItemStack stack9 = new ItemStack(Material.DIAMOND_LEGGINGS);
				block.getWorld().dropItemNaturally(block.getLocation(), stack9);
				break;
			case 14:
				/**
				 * Spawns Diamond Boots
				 */
				ItemStack stack10 = new ItemStack(Material.DIAMOND_BOOTS);
				block.getWorld().dropItemNaturally(block.getLocation(), stack10);
				break;
			case 15:
				/**
				 * Spawns Sponge
				 */
				ItemStack stack11 = new ItemStack(Material.SPONGE);
				// The dropped sponge can be placed and broken again for another roll.
				block.getWorld().dropItemNaturally(block.getLocation(), stack11);
				break;
			case 16:
				/**
				 * Spawns Obsidian
				 */
				ItemStack stack12 = new ItemStack(Material.OBSIDIAN);
				block.getWorld().dropItemNaturally(block.getLocation(), stack12);
				break;
			case 17:
				/**
				 * Spawns 3 Cow´s
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.COW);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.COW);
				block.getWorld().spawnEntity(block.getLocation(), EntityType.COW);
				break;
			case 18:
				/**
				 * Spawns Slime
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.SLIME);
				break;
			case 19:
				/**
				 * Spawns Spider
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.SPIDER);
				break;
			case 20:
				/**
				 * Spawns Zombie Pigman
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.PIG_ZOMBIE);
				break;
			case 21:
				/**
				 * Spawns Leather Chestplate
				 */
				ItemStack stack13 = new ItemStack(Material.LEATHER_CHESTPLATE);
				block.getWorld().dropItemNaturally(block.getLocation(), stack13);
				break;
			case 22:
				/**
				 * Spawns Leather Helmet
				 */
				ItemStack stack14 = new ItemStack(Material.LEATHER_HELMET);
				block.getWorld().dropItemNaturally(block.getLocation(), stack14);
				break;
			case 23:
				/**
				 * Spawns Leather Leggings
				 */
				ItemStack stack15 = new ItemStack(Material.LEATHER_LEGGINGS);
				block.getWorld().dropItemNaturally(block.getLocation(), stack15);
				break;
			case 24:
				/**
				 * Spawns Leather Boots
				 */
				ItemStack stack16 = new ItemStack(Material.LEATHER_BOOTS);
				block.getWorld().dropItemNaturally(block.getLocation(), stack16);
				break;
			case 25:
				/**
				 * Spawns Creeper
				 */
				block.getWorld().spawnEntity(block.getLocation(), EntityType.CREEPER);
				// The creeper appears inside the space the broken block just left, next to whoever
				// broke it.
				break;
			}
		}

	}

}
