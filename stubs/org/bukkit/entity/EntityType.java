// Stand-in for the Bukkit API: the entity types that the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, PRIMED_TNT, BLAZE, BAT, GIANT, COW, SLIME, SPIDER, PIG_ZOMBIE, CREEPER
}
