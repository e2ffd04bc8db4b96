// Stand-in for the Minecraft server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {

	private final String shown;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		shown = action + " " + text + " (ticks " + fadeIn + "/" + stay + "/" + fadeOut + ")";
	}

	@Override
	public String toString() {
		return shown;
	}

	public enum EnumTitleAction {

		/**
		 * Only TITLE; the real enum also has SUBTITLE, TIMES, CLEAR, RESET.
		 */
		TITLE
	}
}
