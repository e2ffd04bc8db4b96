/*
 * One player's side of a duel: the opponent and the phase. The phase starts in COUNTDOWN until the
 * timer switches it to IN_FIGHT.
 */
package cz.ralleza.pvpmaster;

import org.bukkit.entity.Player;

public class FightInfo {
	
	private Player enemy;
	private FightState state;
	
	public FightInfo(Player enemy) {
		this.enemy = enemy;
		this.state = FightState.COUNTDOWN;
	}
	
	public Player getEnemy() {
		return enemy;
	}
	
	public FightState getState() {
		return state;
	}
	
	public void setState(FightState state) {
		this.state = state;
	}

}
