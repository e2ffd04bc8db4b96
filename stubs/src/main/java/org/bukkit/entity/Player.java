// Stand-in for the Minecraft server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

	private final String name;
	private Location location;
	private Player killer;
	private int level, exp;
	private Scoreboard scoreboard;

	public Player(String name, Location location, Scoreboard scoreboard) {
		this.name = name;
		this.location = location;
		this.scoreboard = scoreboard;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.print(name + ": " + message);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		Bukkit.print(name + ": level " + level);
	}

	// Level L takes 2L+7 points to the next up to 15, 5L-38 up to 30, and 9L-158 above.
	public void giveExp(int amount) {
		exp += amount;
		// Same thresholds, but Bukkit keeps exp as a fraction of the next level, not whole points.
		for (int next; exp >= (next = level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158); level++)
			exp -= next;
		Bukkit.print(name + ": +" + amount + " exp, level " + level);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
		// Echoing the below-name objective is extra; Bukkit prints nothing.
		Objective belowName = scoreboard.getObjective(DisplaySlot.BELOW_NAME);
		if (belowName != null)
			Bukkit.print(name + ": below name " + belowName);
	}
}
