// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;

public final class Bukkit {

	static final Map<String, Player> online = new LinkedHashMap<>();
	static Scoreboard scoreboard;
	static PrintStream console;
	static PluginManager pluginManager;
	static BukkitScheduler scheduler;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	/**
	 * Unlike Bukkit, the console gets no copy and no count of recipients is returned.
	 */
	public static void broadcastMessage(String message) {
		online.values().forEach(p -> p.sendMessage(message));
	}

	// Prints a line without its chat colours.
	public static void print(String line) {
		console.println(line.replaceAll("\u00A7.", ""));
	}
}
