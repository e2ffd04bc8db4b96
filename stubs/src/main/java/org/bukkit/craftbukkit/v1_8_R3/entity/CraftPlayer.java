// Stand-in for the Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer(this);

	/**
	 * CraftBukkit's constructor takes the server and an existing EntityPlayer.
	 */
	public CraftPlayer(String name, Location location, Scoreboard scoreboard) {
		super(name, location, scoreboard);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
