// Stand-in for the Minecraft server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutTitle packet) {
		// Prints the packet instead of sending it to the client.
		Bukkit.print(player.getName() + ": " + packet);
	}
}
