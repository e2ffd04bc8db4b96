/*
 * Plugin entry point. onEnable loads the reward and range settings from config.yml, publishes the
 * instance and config in static fields and registers the event listener, so it must run before any
 * other method here or in ConfigManager is used. The static players and inFight maps hold duel
 * requests and active duels for the listener. startCountdown fills inFight, and a repeating task
 * later flips both entries to IN_FIGHT. The /pvp command prints help, the sender's stats or the
 * top eight killers. Helper methods spawn fireworks, send title packets and rebuild the rank line
 * shown below names.
 */
package cz.ralleza.pvpmaster;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PvPmaster extends JavaPlugin {
	
	// player, players they sent a duel request to
	public static HashMap<Player, ArrayList<Player>> players = new HashMap<>();	
	// player, fight info (enemy and state)
	public static HashMap<Player, FightInfo> inFight = new HashMap<>();
	
	/**
	 * Same object as getConfig(). ConfigManager reads and writes stats through it, and saveConfig
	 * persists the changes.
	 */
	public static FileConfiguration config;
	
	public static int noDuelKill;
	public static int duelKillMin;
	// the range above duelKillMin, used as the bound for Random.nextInt
	public static int duelKillRange;
	public static int duelRadius;
	public static int maxXP;
	
	public static PvPmaster instance;
	
	@Override
	public void onEnable() {
		instance = this;
		// Copying defaults and saving writes any missing keys from the bundled defaults into the
		// file on disk before the values are read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		config = getConfig();
		noDuelKill = config.getInt("noDuelKill");
		duelKillMin = config.getInt("duelKillMin");
		// Example: duelKillMin 5 and duelKillMax 10 give a range of 5. nextInt then yields 0 to 4,
		// so a duel kill pays 5 to 9 experience, never 10.
		duelKillRange = config.getInt("duelKillMax") - duelKillMin;
		duelRadius = config.getInt("duelRadius");
		maxXP = config.getInt("maxXP");
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.GOLD + "Plugin PvPmaster by ExampleAuthor");
			sender.sendMessage(ChatColor.GOLD + "== Help ==");
			sender.sendMessage(ChatColor.GOLD + "/pvp - Zobrazi toto menu");
			sender.sendMessage(ChatColor.GOLD + "/pvp stat - Zobrazi tvoje statistiky");
			sender.sendMessage(ChatColor.GOLD + "/pvp allstat - Vypise 8 TOP killeru");
			return true;
		}
		// Subcommands are matched case-sensitively. An unknown one returns false, so Bukkit shows
		// the command's usage.
		if (args[0].equals("stat")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Tento prikaz muzes pouzit jenom ve hre!");
				return true;
			}
			Player p = (Player) sender;
			p.sendMessage(ChatColor.WHITE + "Tvuj level" + ChatColor.GRAY + ": " + ChatColor.GREEN + ConfigManager.getRank(p));
			p.sendMessage(ChatColor.WHITE + "Tvoje killy" + ChatColor.GRAY + ": " + ChatColor.GREEN + ConfigManager.getKills(p));
			p.sendMessage(ChatColor.WHITE + "Tvoje umrti" + ChatColor.GRAY + ": " + ChatColor.GREEN + ConfigManager.getDeaths(p));
			return true;
		}
		if (args[0].equals("allstat")) {
			// Slots beyond the number of stored players print an empty name.
			String[] topKillers = ConfigManager.getTopKillers();
			sender.sendMessage(ChatColor.GOLD + "1. " + ChatColor.GREEN + topKillers[0] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[0]));
			sender.sendMessage(ChatColor.GOLD + "2. " + ChatColor.GREEN + topKillers[1] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[1]));
			sender.sendMessage(ChatColor.GOLD + "3. " + ChatColor.GREEN + topKillers[2] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[2]));
			sender.sendMessage(ChatColor.GOLD + "4. " + ChatColor.GREEN + topKillers[3] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[3]));
			sender.sendMessage(ChatColor.GOLD + "5. " + ChatColor.GREEN + topKillers[4] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[4]));
			sender.sendMessage(ChatColor.GOLD + "6. " + ChatColor.GREEN + topKillers[5] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[5]));
			sender.sendMessage(ChatColor.GOLD + "7. " + ChatColor.GREEN + topKillers[6] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[6]));
			sender.sendMessage(ChatColor.GOLD + "8. " + ChatColor.GREEN + topKillers[7] + ChatColor.GRAY + " - " + ChatColor.WHITE + "Kills: " + ConfigManager.getKills(topKillers[7]));
			return true;
		}
		return false;
	}
	
	
	public static void startCountdown(Player p1, Player p2) {
		// The timer keeps this exact FightInfo so it can tell whether p1's duel is still the one
		// it started.
		FightInfo info = new FightInfo(p2);
		inFight.put(p1, info);
		inFight.put(p2, new FightInfo(p1));
		// The timer runs once at once, then every 20 ticks. It counts 5 down to 1, and the sixth
		// run starts the duel and cancels itself, about five seconds later, or once the duel ends.
		new BukkitRunnable() {
			
			private int counter = 5;
			
			@Override
			public void run() {
				// Reference comparison: a stopped duel leaves null, and a new duel for p1 puts in
				// a new FightInfo. Either way, this old timer stops without starting a fight.
				if (inFight.get(p1) != info) {
					cancel();
					return;
				}
				if (counter == 0) {
					p1.sendMessage(ChatColor.WHITE + "Boj zacina!");
					p2.sendMessage(ChatColor.WHITE + "Boj zacina!");
					startDuel(p1, p2);
					cancel();
					return;
				}
				p1.sendMessage(ChatColor.WHITE + "Boj zacne za " + ChatColor.GREEN + counter);
				p2.sendMessage(ChatColor.WHITE + "Boj zacne za " + ChatColor.GREEN + counter);
				counter--;
			}
		}.runTaskTimer(instance, 0, 20);
	}
	
	public static void startDuel(Player p1, Player p2) {
		// Switching to IN_FIGHT ends the damage cancellation in EventListener.
		inFight.get(p1).setState(FightState.IN_FIGHT);
		inFight.get(p2).setState(FightState.IN_FIGHT);
	}
	
	public static void stopDuel(Player p1, Player p2) {
		// Removing both entries ends the duel for both players and makes a pending countdown
		// cancel on its next run.
		inFight.remove(p1);
		inFight.remove(p2);
	}
	
	public static void spawnFirework(Player p, int power, FireworkEffect fe) {
		Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
		// Changes to the meta take effect only once written back with setFireworkMeta.
		FireworkMeta fm = f.getFireworkMeta();
		fm.setPower(power);
		fm.addEffects(fe);
		f.setFireworkMeta(fm);
	}
	
	public static void sendTitle(Player p, String msg) {
		PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
		// The message is inserted into the JSON text as is. The title fades in over 20 ticks,
		// stays for 40 and fades out over 20.
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + msg + "\"}"), 20, 40, 20));
	}
	
	public static void reloadScoreboards() {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			// Each viewer's own scoreboard gets a Rank objective in the below-name slot, created
			// once. It then holds a score for every online player, set to that player's rank, so
			// the work grows with the square of the player count.
			Scoreboard s = viewer.getScoreboard();
			Objective belowName = s.getObjective("Rank");
			if (belowName == null) {
				belowName = s.registerNewObjective("Rank", "dummy");
				belowName.setDisplaySlot(DisplaySlot.BELOW_NAME);
				belowName.setDisplayName(ChatColor.GREEN + "Rank");
			}
			for (Player p : Bukkit.getOnlinePlayers())
				belowName.getScore(p.getName()).setScore(ConfigManager.getRank(p));
			viewer.setScoreboard(s);
		}
	}
	
}
