// Stand-in for the Minecraft server.
package org.bukkit.scoreboard;

public interface Score {

	void setScore(int score);
}
