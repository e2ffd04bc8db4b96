// Stand-in for the Minecraft server.
package org.bukkit;

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location o) {
		if (world != o.world)
			throw new IllegalArgumentException("Locations in different worlds");
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public String toString() {
		// Bukkit's Location prints its world, pitch and yaw too.
		return x + " " + y + " " + z;
	}
}
