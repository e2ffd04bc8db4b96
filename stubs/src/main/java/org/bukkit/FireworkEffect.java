// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

// The effect is its own builder.
public class FireworkEffect {

	private final List<Color> colors = new ArrayList<>();

	public static FireworkEffect builder() {
		return new FireworkEffect();
	}

	public FireworkEffect withColor(Color color) {
		colors.add(color);
		return this;
	}

	public FireworkEffect build() {
		return this;
	}

	@Override
	public String toString() {
		return colors.toString();
	}
}
