/*
 * Duel phases: COUNTDOWN blocks damage to the player, IN_FIGHT allows it.
 */
package cz.ralleza.pvpmaster;

public enum FightState {
	
	COUNTDOWN,
	IN_FIGHT

}
