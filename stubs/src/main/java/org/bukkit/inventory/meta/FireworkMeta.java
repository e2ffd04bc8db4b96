// Stand-in for the Minecraft server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {

	private int power;
	private final List<FireworkEffect> effects = new ArrayList<>();

	/**
	 * No range check; Bukkit rejects a negative or too large power.
	 */
	public void setPower(int power) {
		this.power = power;
	}

	public void addEffects(FireworkEffect... effects) {
		this.effects.addAll(Arrays.asList(effects));
	}

	@Override
	public String toString() {
		return "power " + power + ", colours " + effects;
	}
}
