// Stand-in for the Minecraft server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	long next, period;
	boolean cancelled;

	/**
	 * Bukkit returns a BukkitTask and refuses scheduling twice.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.period = period;
		Bukkit.getScheduler().schedule(this, delay);
	}

	public void cancel() {
		cancelled = true;
	}
}
