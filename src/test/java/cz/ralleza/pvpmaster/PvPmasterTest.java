/*
 * Runs the plugin through Console.run on scripted console lines, then checks the printed
 * transcript or the config.yml left in a fresh temporary plugins folder. run joins its lines with
 * newlines, feeds them to Console.run and returns everything printed. config writes config.yml
 * first when given text, and it returns the file's contents. config.yml is read while Console.run
 * loads the plugin, so settings must be written with config before run and read back with
 * config(null) after it. Calling run twice in one test reloads the plugin over the same folder,
 * which is how the tests check persistence.
 */
package cz.ralleza.pvpmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the stand-in server on console lines.
class PvPmasterTest {

	/**
	 * The two lines that a click from Alice on Bob prints when no request is pending, one to Alice
	 * and then one to Bob; tests reuse it to show that a fresh request could be made.
	 */
	static final String REQUEST = "Alice: Zadost o duel byla odeslana hraci Bob.\n"
			+ "Bob: Hrac Alice ti poslal zadost o duel. Pro potvrzeni na nej klikni pravym tlacitkem.\n";

	/**
	 * JUnit gives each test its own empty directory, so configs and saved stats never carry over
	 * between tests, while two runs within one test share it.
	 */
	@TempDir
	Path plugins;

	/**
	 * Each call is a full server start: Console.run clears the online players, scoreboard and
	 * scheduler, loads the plugin again, then reads lines until they run out. With no lines the
	 * plugin is only enabled.
	 */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console.run(plugins.toFile(), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out));
		return out.toString();
	}

	/**
	 * With text, this creates PvPmaster/ under the plugins folder and writes config.yml there;
	 * with null it only reads. Files.readAllBytes throws NoSuchFileException for a missing file,
	 * so config(null) is called only after a run has saved one.
	 */
	String config(String yaml) throws Exception {
		Path file = plugins.resolve("PvPmaster/config.yml");
		if (yaml != null)
			Files.write(Files.createDirectories(file.getParent()).resolve("config.yml"), yaml.getBytes());
		return new String(Files.readAllBytes(file));
	}

	@Test
	void enablingWritesTheDefaults() throws Exception {
		// Loading and enabling the plugin alone is enough for config.yml to hold every default, in
		// this key order, with an empty players section.
		run();
		assertTrue(config(null).startsWith("noDuelKill: 3\nduelKillMin: 5\nduelKillMax: 15\nduelRadius: 20\nmaxXP: 10\nplayers: {}"));
	}

	@Test
	void helpStatRefusalAndUsage() throws Exception {
		// The commands run in turn: the help listing (only its last line is checked), Alice's zero
		// stats, stat refused for the console, and an unknown argument, for which onCommand
		// returns false, so Console.run prints the usage with <command> replaced by pvp.
		assertTrue(run("join Alice", "cmd Alice pvp", "cmd Alice pvp stat", "cmd console pvp stat", "cmd Alice pvp foo").contains(
				"Alice: /pvp allstat - Vypise 8 TOP killeru\nAlice: Tvuj level: 0\nAlice: Tvoje killy: 0\nAlice: Tvoje umrti: 0\n"
						+ "console: Tento prikaz muzes pouzit jenom ve hre!\nAlice: /pvp [stat|allstat]\n"));
	}

	@Test
	void allstatListsTopKillersWithTiesInStoredOrder() throws Exception {
		// B and C tie on 3 kills and keep their stored order ahead of A; fourth place is filled
		// with an empty name and 0 kills because only three players are stored. Unlike stat,
		// allstat works for the console.
		config("players:\n  A: {kills: 1}\n  B: {kills: 3}\n  C: {kills: 3}\n");
		assertTrue(run("cmd console pvp allstat").startsWith("console: 1. B - Kills: 3\nconsole: 2. C - Kills: 3\nconsole: 3. A - Kills: 1\nconsole: 4.  - Kills: 0\n"));
	}

	@Test
	void acceptStartsTheCountdownThatBlocksHits() throws Exception {
		// Alice's hit before Bob accepts goes through, and neither click after it prints anything.
		// The expected text fits a countdown that steps every 20 ticks from the first tick after
		// acceptance: 5 at tick 1, 1 at tick 81, the start at tick 101. A hit after 1 + 99 = 100
		// ticks is still cancelled, and one after the last tick goes through.
		String out = run("join Alice", "join Bob", "tick 1", "click Alice Bob", "hit Alice Bob", "click Bob Alice", "click Alice Bob", "tick 1",
				"hit Bob Alice", "tick 99", "hit Alice Bob", "tick 1", "hit Alice Bob");
		assertTrue(out.contains("Bob: hit by Alice went through\nBob: Boj zacne za 5\nAlice: Boj zacne za 5\nAlice: hit by Bob cancelled\nBob: Boj zacne za 4\n"));
		assertTrue(out.endsWith("Alice: Boj zacne za 1\nBob: hit by Alice cancelled\nBob: Boj zacina!\nAlice: Boj zacina!\nBob: hit by Alice went through\n"));
	}

	@Test
	void movingFartherThanDuelRadiusEndsTheDuel() throws Exception {
		String cancelled = "Alice: Duel byl zrusen protoze jste od sebe prilis vzdaleni !!\nBob: Duel byl zrusen protoze jste od sebe prilis vzdaleni !!\n";
		// With the default duelRadius of 20, standing 20 away keeps the duel and the hit is
		// cancelled; at 21 the duel ends and the next hit goes through. A second duel ends with
		// the same message after Alice moves to another world and 120 ticks pass. Lines containing
		// below name are stripped, so only chat and hit lines are compared.
		assertEquals(REQUEST + "Bob: hit by Alice cancelled\n" + cancelled + "Bob: hit by Alice went through\n" + REQUEST + cancelled,
				run("join Alice", "join Bob", "click Alice Bob", "click Bob Alice", "move Alice 20 0 0", "hit Alice Bob", "move Alice 21 0 0",
						"hit Alice Bob", "click Alice Bob", "click Bob Alice", "move Alice 0 0 0 nether", "tick 120").replaceAll(".+below name.+\n", ""));
	}

	@Test
	void quittingEndsTheDuelForTheEnemyWithoutADeath() throws Exception {
		// Alice quits with the duel accepted. After she rejoins, her click is a fresh request, and
		// Bob's kills stay at 0, so he gets no kill from her leaving.
		assertTrue(run("join Alice", "join Bob", "click Alice Bob", "click Bob Alice", "quit Alice", "join Alice", "click Alice Bob",
				"cmd Bob pvp stat").endsWith(REQUEST + "Bob: Tvuj level: 0\nBob: Tvoje killy: 0\nBob: Tvoje umrti: 0\n"));
	}

	@Test
	void duelDeathRewardsOnlyTheEnemyAndEndsTheDuel() throws Exception {
		// A minimum and maximum one apart give the fixed reward of 5 that the expected text needs.
		config("duelKillMin: 5\nduelKillMax: 6\n");
		String out = run("join Alice", "join Bob", "join Carol", "click Alice Bob", "click Bob Alice", "kill Carol Bob", "click Carol Bob",
				"click Bob Carol", "kill Bob Carol", "click Carol Bob", "click Alice Bob");
		// Carol kills Bob while his duel with Alice is accepted: Bob keeps his level but not his
		// inventory, and Carol's next click is a new request.
		assertTrue(out.contains("Bob was slain by Carol\nBob: keeps inventory false, keeps level true\nCarol: Zadost"));
		// Bob then wins a duel against Carol. He gets 5 exp and stays at level 0, since level 0
		// needs 7 points. A yellow firework follows, and the death message becomes the win
		// announcement.
		assertTrue(out.contains("tlacitkem.\nBob: +5 exp, level 0\nfirework at 0.0 0.0 0.0, power 1, colours [[YELLOW]]\n"
				+ "Hrac Bob vyhral v duelu nad hracem Carol\nCarol: keeps inventory false, keeps level true\nCarol: Zadost"));
		// The run ends with Alice's click making a new request to Bob, so Bob's earlier death
		// ended his duel with her.
		assertTrue(out.endsWith(REQUEST));
	}

	@Test
	void killsAndDeathsOutsideADuelAreKeptOverARestart() throws Exception {
		// Outside a duel, Alice gets the default noDuelKill of 3 exp, which leaves her at level 0
		// (it needs 7), and Bob keeps inventory and level. kill with one name is a death with no
		// killer.
		assertTrue(run("join Alice", "join Bob", "kill Alice Bob", "kill Bob").contains("Alice: +3 exp, level 0\nBob was slain by Alice\n"
				+ "Bob: keeps inventory true, keeps level true\nBob died\n"));
		// A second run over the same folder shows 1 kill for Alice and 2 deaths for Bob, so both
		// deaths counted, with and without a killer, and were saved.
		assertTrue(run("join Alice", "join Bob", "cmd Alice pvp stat", "cmd Bob pvp stat").endsWith(
				"Alice: Tvoje killy: 1\nAlice: Tvoje umrti: 0\nBob: Tvuj level: 0\nBob: Tvoje killy: 0\nBob: Tvoje umrti: 2\n"));
	}

	@Test
	void reachingMaxXPRanksUpUntilTheCap() throws Exception {
		// Carol starts at rank 100 and maxXP is 1.
		config("maxXP: 1\nnoDuelKill: 7\nplayers:\n  Carol: {rank: 100}\n");
		String out = run("join Alice", "join Bob", "join Carol", "kill Alice Bob", "kill Carol Bob", "cmd Carol pvp stat");
		// Alice's kill gives 7 exp, exactly what level 0 needs, so she reaches level 1 = maxXP and
		// ranks up to 1, followed by the refreshed below-name ranks, a firework and a title.
		assertTrue(out.contains("Carol: below name Rank {Alice=1, Bob=0, Carol=100}\nfirework at 0.0 0.0 0.0, power 1, colours [[YELLOW]]\n"
				+ "Alice: TITLE Rank up 1 (ticks 20/40/20)\n"));
		// Carol's kill resets her level to 0, and the others are told she is at the top rank.
		assertTrue(out.contains("Carol: level 0\nAlice: Hrac Carol dosahl maximalniho ranku\n"));
		// Her stat line still shows rank 100 after the kill.
		assertTrue(out.contains("Carol: Tvuj level: 100\n"));
	}

	@Test
	void chatShowsTheRank() throws Exception {
		// The chat format puts the sender's rank, 0 for a new player, in brackets before the usual
		// <name> message.
		assertTrue(run("join Alice", "chat Alice hello").endsWith("[0] <Alice> hello\n"));
	}

	@Test
	void joiningAddsThePlayerOnceAndShowsRanksAfterATick() throws Exception {
		config("players:\n  Alice: {rank: 2, kills: 4, deaths: 1}\n");
		// Alice's stored entry is kept as it was, only Bob gets a new entry with zeros, and both
		// see the below-name ranks once a tick has passed.
		assertTrue(run("join Alice", "join Bob", "tick 1").endsWith("Alice: below name Rank {Alice=2, Bob=0}\nBob: below name Rank {Alice=2, Bob=0}\n"));
		assertTrue(config(null).contains("rank: 2\n    kills: 4\n    deaths: 1\n  Bob:\n    rank: 0\n    kills: 0\n    deaths: 0\n"));
	}

}
