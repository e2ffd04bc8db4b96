/*
 * Turns Bukkit events into duel and stat changes. Right-clicking another player sends or accepts a
 * duel request, and acceptance starts the countdown in PvPmaster. Damage to a player in countdown
 * is cancelled. Deaths award experience, update kills, deaths and rank, and end the duel. Moving
 * too far apart or quitting clears the duel. All state lives in PvPmaster's static players and
 * inFight maps, which these handlers read and change.
 */
package cz.ralleza.pvpmaster;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
	
	@EventHandler
	public void onPlayerClickEntity(PlayerInteractEntityEvent e) {
		if (!(e.getRightClicked() instanceof Player)) return;
		// Every right-click on a player is cancelled, whether or not a duel follows.
		e.setCancelled(true);
		Player p1 = e.getPlayer();
		Player p2 = (Player) e.getRightClicked();
		// Players already in a countdown or duel can neither send nor accept requests.
		if (PvPmaster.inFight.containsKey(p1) || PvPmaster.inFight.containsKey(p2)) return;
		// Acceptance happens when the clicked player had already asked the clicker. Both players'
		// whole request lists are dropped, not just this pair's entries.
		if (PvPmaster.players.containsKey(p2) && PvPmaster.players.get(p2).contains(p1)) {
			PvPmaster.players.remove(p1);
			PvPmaster.players.remove(p2);
			PvPmaster.startCountdown(p1, p2);
		} else {
			if (!PvPmaster.players.containsKey(p1))
				PvPmaster.players.put(p1, new ArrayList<>());
			// The contains check keeps repeat clicks from adding the same target twice, though
			// both messages are sent again.
			if (!PvPmaster.players.get(p1).contains(p2))
				PvPmaster.players.get(p1).add(p2);
			p1.sendMessage(ChatColor.GRAY + "Zadost o duel byla odeslana hraci " + ChatColor.GREEN + p2.getName() + ChatColor.GRAY + ".");
			p2.sendMessage(ChatColor.GRAY + "Hrac " + ChatColor.GREEN + p1.getName() + ChatColor.GRAY + " ti poslal zadost o duel. Pro potvrzeni na nej klikni pravym tlacitkem.");
		}
		
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();
		// Only the victim's state is checked, so a player in countdown takes no damage from any
		// entity.
		if (PvPmaster.inFight.containsKey(p) && PvPmaster.inFight.get(p).getState() == FightState.COUNTDOWN) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player killer = e.getEntity().getKiller();
		e.setKeepLevel(true);
		if (PvPmaster.inFight.containsKey(p)) {
			if (PvPmaster.inFight.get(p).getEnemy() == killer) {
				Random rnd = new Random();
				// Only a kill by the duel opponent is rewarded. nextInt throws unless
				// duelKillRange is above 0, so duelKillMax must exceed duelKillMin.
				killer.giveExp(rnd.nextInt(PvPmaster.duelKillRange) + PvPmaster.duelKillMin);
				PvPmaster.spawnFirework(killer, 1, FireworkEffect.builder().withColor(Color.YELLOW).build());
				e.setDeathMessage(ChatColor.GOLD + "Hrac " + killer.getName() + " vyhral v duelu nad hracem " + p.getName());
			}
		} else {
			if (killer instanceof Player) {
				killer.giveExp(PvPmaster.noDuelKill);
			}
			// Outside a duel the victim keeps items; a duel loser drops them.
			e.setKeepInventory(true);
		}
		if (killer != null) {
			ConfigManager.addKill(killer);
		}
		ConfigManager.addDeath(p);
		// Example: with maxXP 30, a killer at level 31 drops to level 0 and gains a rank. At rank
		// 100 addRank only broadcasts, but the level is still reset.
		if (killer != null && killer.getLevel() >= PvPmaster.maxXP) {
			killer.setLevel(0);
			ConfigManager.addRank(killer);
			PvPmaster.spawnFirework(killer, 1, FireworkEffect.builder().withColor(Color.YELLOW).build());
			PvPmaster.sendTitle(killer, ChatColor.WHITE + "Rank up " + ChatColor.GREEN + ConfigManager.getRank(killer));
		}
		// Both entries are removed, so the duel ends for the enemy too.
		if (PvPmaster.inFight.containsKey(p))
			PvPmaster.stopDuel(p, PvPmaster.inFight.get(p).getEnemy());
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p1 = e.getPlayer();
		if (PvPmaster.inFight.containsKey(p1)) {
			Player p2 = PvPmaster.inFight.get(p1).getEnemy();
			// The world check is needed because Location.distance throws when the two locations
			// are in different worlds.
			double distance = p1.getWorld() == p2.getWorld() ? p1.getLocation().distance(p2.getLocation()) : Double.MAX_VALUE;
			// Moving farther than duelRadius from the enemy, or to another world, cancels the duel
			// for both players.
			if (distance > PvPmaster.duelRadius) {
				p1.sendMessage(ChatColor.AQUA + "Duel byl zrusen protoze jste od sebe prilis vzdaleni !!");
				p2.sendMessage(ChatColor.AQUA + "Duel byl zrusen protoze jste od sebe prilis vzdaleni !!");
				PvPmaster.stopDuel(p1, p2);
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// The rank is prepended to the existing format, so its placeholders for name and message
		// stay intact.
		e.setFormat(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + ConfigManager.getRank(e.getPlayer()) + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + e.getFormat());
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		ConfigManager.addPlayer(p);
		// The scoreboard refresh runs one tick later, after addPlayer has created the joining
		// player's entry.
		Bukkit.getScheduler().runTaskLater(PvPmaster.instance, new Runnable() {
			
			@Override
			public void run() {
				PvPmaster.reloadScoreboards();
				
			}
		}, 1);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Removing both entries frees the enemy too. A running countdown sees the changed entry
		// and cancels itself.
		if (PvPmaster.inFight.containsKey(p)) {
			Player p2 = PvPmaster.inFight.get(p).getEnemy();
			PvPmaster.inFight.remove(p);
			PvPmaster.inFight.remove(p2);
		}
		PvPmaster.players.remove(p);
		// Besides the quitter's own requests, any request pointing at them is dropped from every
		// other player's list.
		for (ArrayList<Player> sent : PvPmaster.players.values())
			sent.remove(p);
	}
	
}
