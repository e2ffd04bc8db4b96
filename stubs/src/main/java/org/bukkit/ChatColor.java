// Stand-in for the Minecraft server.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only six of the real colours.
	 */
	GOLD('6'), GREEN('a'), GRAY('7'), WHITE('f'), AQUA('b'), DARK_GRAY('8');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
