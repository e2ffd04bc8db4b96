// Stand-in for the Minecraft server.
package org.bukkit;

public enum ChatColor {

	GOLD('6', 33), GREEN('a', 92), GRAY('7', 37), WHITE('f', 97), AQUA('b', 96), DARK_GRAY('8', 90);

	private final char code;
	final int ansi;

	ChatColor(char code, int ansi) {
		this.code = code;
		this.ansi = ansi;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
