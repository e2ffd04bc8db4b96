// Stand-in for the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {

	private final Object clicked;

	public PlayerInteractEntityEvent(Player player, Object clicked) {
		super(player);
		this.clicked = clicked;
	}

	/**
	 * Bukkit returns an Entity, not Object.
	 */
	public Object getRightClicked() {
		return clicked;
	}
}
