// Stand-in for the Minecraft server: its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;

public class Console {

	public static void main(String[] args) throws Exception {
		run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public static void run(File pluginsFolder, BufferedReader in, PrintStream out) throws Exception {
		Bukkit.console = out;
		Bukkit.online.clear();
		Bukkit.scoreboard = new Scoreboard();
		PluginManager events = Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		World world = new World();
		Map<String, World> worlds = new HashMap<>();
		worlds.put("world", world);
		JavaPlugin plugin = JavaPlugin.load(pluginsFolder);
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +");
			Player p = Bukkit.online.get(w[w.length > 1 ? 1 : 0]), other = Bukkit.online.get(w[w.length - 1]);
			try {
				switch (w[0]) {
				case "join":
					Bukkit.online.put(w[1], p = new CraftPlayer(w[1], new Location(world, 0, 0, 0), Bukkit.scoreboard));
					events.callEvent(new PlayerJoinEvent(p));
					break;
				case "quit":
					events.callEvent(new PlayerQuitEvent(p));
					Bukkit.online.remove(w[1]);
					break;
				case "click":
					events.callEvent(new PlayerInteractEntityEvent(p, other));
					break;
				case "hit":
					boolean cancelled = events.callEvent(new EntityDamageByEntityEvent(other)).isCancelled();
					Bukkit.print(w[2] + ": hit by " + w[1] + (cancelled ? " cancelled" : " went through"));
					break;
				case "kill":
					Player killer = w.length > 2 ? p : null;
					other.setKiller(killer);
					PlayerDeathEvent death = events.callEvent(new PlayerDeathEvent(other, w[w.length - 1] + (killer == null ? " died" : " was slain by " + w[1])));
					Bukkit.print(death.getDeathMessage());
					Bukkit.print(w[w.length - 1] + ": keeps inventory " + death.getKeepInventory() + ", keeps level " + death.getKeepLevel());
					if (!death.getKeepLevel())
						other.setLevel(0);
					break;
				case "move":
					World to = w.length > 5 ? worlds.computeIfAbsent(w[5], name -> new World()) : p.getWorld();
					p.teleport(new Location(to, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
					// Bukkit's move event carries from and to, and cancelling it sends the player
					// back; here the move is already made and a cancel is ignored.
					events.callEvent(new PlayerMoveEvent(p));
					break;
				case "chat":
					AsyncPlayerChatEvent chat = events.callEvent(new AsyncPlayerChatEvent(p, line.trim().split(" +", 3)[2]));
					Bukkit.print(String.format(chat.getFormat(), w[1], chat.getMessage()));
					break;
				case "tick":
					// Time advances only on a tick line, not 20 times a second by itself.
					for (int i = Integer.parseInt(w[1]); i > 0; i--)
						Bukkit.scheduler.tick();
					break;
				case "cmd":
					CommandSender sender = w[1].equals("console") ? message -> Bukkit.print("console: " + message) : p;
					Command command = plugin.getCommand(w[2]);
					if (command == null)
						sender.sendMessage("Unknown command.");
					else if (!plugin.onCommand(sender, command, w[2], Arrays.copyOfRange(w, 3, w.length)))
						sender.sendMessage(command.getUsage().replace("<command>", w[2]));
					break;
				default:
					Bukkit.print("Unknown line: " + line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
