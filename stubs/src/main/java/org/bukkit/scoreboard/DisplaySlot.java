// Stand-in for the Minecraft server.
package org.bukkit.scoreboard;

public enum DisplaySlot {

	BELOW_NAME
}
