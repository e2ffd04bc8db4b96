// Stand-in for the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {

	private final Object entity;

	/**
	 * Bukkit's event also carries the damager, cause and damage.
	 */
	public EntityDamageByEntityEvent(Object entity) {
		this.entity = entity;
	}

	public Object getEntity() {
		return entity;
	}
}
