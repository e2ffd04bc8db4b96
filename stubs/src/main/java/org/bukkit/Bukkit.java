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

	public static void broadcastMessage(String message) {
		online.values().forEach(p -> p.sendMessage(message));
		print(message);
	}

	// Prints a line, with the chat colours as terminal colours.
	public static void print(String line) {
		for (ChatColor color : ChatColor.values())
			line = line.replace(color.toString(), "\u001B[" + color.ansi + "m");
		console.println(line + "\u001B[0m");
	}
}
