/*
 * Keeps per-player PvP stats (rank, kills, deaths) under players.<name> in the plugin's shared
 * config, keyed by player name, and saves the file after each write. addPlayer creates the entry
 * when a player joins. A missing value reads as 0 through getInt. Rank changes also refresh every
 * online scoreboard. The leaderboard comes from repeated scans of all stored names.
 */
package cz.ralleza.pvpmaster;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfigManager {
	
	/**
	 * Only a first join writes the defaults, so existing stats are never reset.
	 */
	public static void addPlayer(Player p) {
		if (!PvPmaster.config.contains("players." + p.getName())) {
			PvPmaster.config.createSection("players." + p.getName());
			PvPmaster.config.set("players." + p.getName() + ".rank", 0);
			PvPmaster.config.set("players." + p.getName() + ".kills", 0);
			PvPmaster.config.set("players." + p.getName() + ".deaths", 0);
			PvPmaster.instance.saveConfig();
		}
	}
	
	/**
	 * Rank is capped at 100. A player at 99 goes to 100, while a player already at 100 stays there
	 * and the server gets a broadcast instead.
	 */
	public static void addRank(Player p) {
		int level = PvPmaster.config.getInt("players." + p.getName() + ".rank");
		if (level < 100) {
			PvPmaster.config.set("players." + p.getName() + ".rank", level+1);
			PvPmaster.instance.saveConfig();
			PvPmaster.reloadScoreboards();
		} else {
			Bukkit.broadcastMessage(ChatColor.GOLD + "Hrac " + ChatColor.GREEN + p.getName() + ChatColor.GOLD + " dosahl maximalniho ranku");
		}
	}
	
	public static void addKill(Player p) {
		PvPmaster.config.set("players." + p.getName() + ".kills", getKills(p) + 1);
		PvPmaster.instance.saveConfig();
	}
	
	public static void addDeath(Player p) {
		PvPmaster.config.set("players." + p.getName() + ".deaths", getDeaths(p) + 1);
		PvPmaster.instance.saveConfig();
	}
	
	/**
	 * Selection sort over stored names: each of the eight passes picks the highest kill count left
	 * and removes it. The strict comparison keeps the earlier name on ties, so with A=3, B=5, C=5
	 * in that order the result starts B, C, A. With fewer than eight names, the remaining slots
	 * hold empty strings.
	 */
	public static String[] getTopKillers() {
		ArrayList<String> players = new ArrayList<>(PvPmaster.config.getConfigurationSection("players").getKeys(false));
		String[] topPlayers = new String[8];
		for (int i = 0; i < topPlayers.length; i++) {
			String top = "";
			for (int l = 0; l < players.size(); l++) {
				String player = players.get(l);
				if (top.equals("")) {
					top = player;
				} else {
					if (getKills(top) < getKills(player))
						top = player;
				}
			}
			players.remove(top);
			topPlayers[i] = top;
		}
		return topPlayers;
	}
	
	public static String getTopKiller(int pos) {
		if (pos > 8) return "Chyba (max 8)";
		return getTopKillers()[pos-1];
	}
	
	public static int getRank(Player p) {
		return PvPmaster.config.getInt("players." + p.getName() + ".rank");
		
	}
	
	public static int getKills(Player p) {
		return PvPmaster.config.getInt("players." + p.getName() + ".kills");
	}
	
	public static int getKills(String p) {
		return PvPmaster.config.getInt("players." + p + ".kills");
	}
	
	public static int getDeaths(Player p) {
		return PvPmaster.config.getInt("players." + p.getName() + ".deaths");
	}
	

}
