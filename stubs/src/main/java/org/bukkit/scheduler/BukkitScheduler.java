// Stand-in for the Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long tick;

	// A delay of 0 runs the task at the next tick.
	void schedule(BukkitRunnable task, long delay) {
		task.next = tick + Math.max(delay, 1);
		tasks.add(task);
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		schedule(new BukkitRunnable() {

			@Override
			public void run() {
				task.run();
			}
		}, delay);
	}

	// One tick of the 20 a second.
	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.next == tick) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				task.next += task.period;
			}
			if (task.cancelled || task.next <= tick)
				tasks.remove(task);
		}
	}
}
