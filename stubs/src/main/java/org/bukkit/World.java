// Stand-in for the Minecraft server.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {

	// The plug-in spawns fireworks alone.
	public <T> T spawn(Location location, Class<T> type) {
		return type.cast(new Firework(location));
	}
}
