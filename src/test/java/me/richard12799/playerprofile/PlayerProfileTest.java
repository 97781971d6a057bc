/*
 * Each test drives the plug-in through the Server stub, built over a JUnit temporary folder, by
 * sending console lines through run. It then checks what was printed: player messages prefixed
 * "[to name]", and inventory dumps with one "slot: material "name" [lore]" line per filled slot.
 * The server stays in the field between run calls, so one test can build state over several calls.
 * A stop line drops that server, so the next run enables the plug-in again over the same folder
 * and must load what was saved.
 */
package me.richard12799.playerprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the plug-in as the stand-in server loads it from plugin.yml, driven by console lines and
 * read from what the players are shown.
 */
class PlayerProfileTest {

	/** Alice, an operator, holds badge 1. */
	private static final String ALICE = "join Alice\nop Alice\nAlice /badge create 1\nAlice /badge add Alice 1\n";

	/**
	 * JUnit gives each test a new empty folder, so usercache.yml and the plug-in's config never
	 * carry over from one test to the next.
	 */
	@TempDir
	File dir;

	/**
	 * The print stream wraps this with autoflush, so every line is already here when run reads it.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	/**
	 * Null before the first run and after a stop.
	 */
	private Server server;

	/** Runs console lines, on a new server over the same folder after a stop, and returns what they print. */
	private String run(String lines) throws Exception {
		// Clears earlier output so the returned string holds only this call's lines.
		bytes.reset();
		if(server == null)
			server = new Server(dir, new PrintStream(bytes, true, "UTF-8"));
		for(String line : lines.split("\n")){
			// console returns false only for stop; clearing the field makes the next run build a
			// new Server, which enables the plug-in again.
			if(!server.console(line))
				server = null;
		}
		return bytes.toString("UTF-8");
	}

	/** Lines that make badges from to to, each of material 300 + its ID, and give them to Alice. */
	private static String badges(int from, int to){
		// For example, badges(2, 3) gives create 2, material 2 302, add Alice 2, then the same
		// three lines for 3. Each badge then shows in a dump by its own number, such as 302.
		String lines = "";
		for(int i = from; i <= to; i++)
			lines += "Alice /badge create " + i + "\nAlice /badge material " + i + " " + (300 + i) + "\nAlice /badge add Alice " + i + "\n";
		return lines;
	}

	@Test
	void enableCopiesConfigAndAddsStaffPermission() throws Exception {
		run("");
		assertTrue(new File(dir, "plugins/PlayerProfile/config.yml").isFile());
		assertNotNull(server.getPluginManager().getPermission("pp.staff"));
	}

	@Test
	void joiningAgainMakesNoSecondProfile() throws Exception {
		// Alice joins twice, once here and once in ALICE, yet slot 10 still shows badge 1 with the
		// expected default material 399.
		assertTrue(run("join Alice\n" + ALICE + "Alice /profile Alice").contains("\n  10: 399 \"\" []\n"));
	}

	@Test
	void badgeCreateAnswers() throws Exception {
		assertTrue(run("join Alice\nop Alice\nAlice /badge create 1").endsWith("[to Alice] §6New Badge created with ID: 1\n"));
	}

	@Test
	void badgeNameTurnsColourCodes() throws Exception {
		String out = run(ALICE + "Alice /badge name 1 &bHero\nAlice /profile Alice");
		assertTrue(out.contains("[to Alice] §6Badge name set to §bHero\n"));
		// &b has become §b in both the answer and the dump.
		assertTrue(out.contains("\n  10: 399 \"§bHero\" []\n"));
	}

	@Test
	void badgeLoreMakesOneLineOfAllWords() throws Exception {
		String out = run(ALICE + "Alice /badge lore 1 Shiny\nAlice /profile Alice");
		// Every word of the lore is followed by a space, so even a single word ends in one.
		assertTrue(out.contains("[to Alice] §6Badge lore set to Shiny \n"));
		assertTrue(out.contains("\n  10: 399 \"\" [Shiny ]\n"));
		// This continues on the same server, and the new lore replaces the old one.
		assertTrue(run("Alice /badge lore 1 &ashiny red\nAlice /profile Alice").contains("\n  10: 399 \"\" [§ashiny red ]\n"));
	}

	@Test
	void badgeMaterialSetsShownMaterial() throws Exception {
		String out = run(ALICE + "Alice /badge material 1 264\nAlice /profile Alice");
		assertTrue(out.contains("[to Alice] §6Material ID set successfully!\n"));
		assertTrue(out.contains("\n  10: 264 \"\" []\n"));
	}

	@Test
	void badgeAddGivesBadge() throws Exception {
		String out = run(ALICE + "Alice /profile Alice");
		assertTrue(out.contains("[to Alice] §6Badge added successfully!\n"));
		assertTrue(out.contains("\n  10: 399 \"\" []\n"));
	}

	@Test
	void badgeRefusals() throws Exception {
		// Bob gets badge 1 here, so the last add in the next run is a duplicate.
		run(ALICE + "join Bob\nAlice /badge add Bob 1");
		String out = run("Bob /badge create 2\nAlice /badge create x\nAlice /badge create 1\nAlice /badge name 9 n\nAlice /badge lore 9 l\n"
				+ "Alice /badge material 9 1\nAlice /badge material 1 x\nAlice /badge add Bob 9\nAlice /badge add Carol 1\nAlice /badge add Bob 1\n"
				+ "Alice /badge name 1 Shiny Red");
		// The last line shows that a name of two words gets only the help hint.
		assertEquals("[to Bob] §cYou do not have permission to use this command!\n"
				+ "[to Alice] §cID must be a valid integer!\n"
				+ "[to Alice] §cThere is already a badge with that ID!\n"
				+ "[to Alice] §cThere is no badge with that ID!\n"
				+ "[to Alice] §cThere is no badge with that ID!\n"
				+ "[to Alice] §cThat is not a valid Badge ID!\n"
				+ "[to Alice] §cID must be a valid integer!\n"
				+ "[to Alice] §cThat is not a valid Badge ID!\n"
				+ "[to Alice] §cThat player has never joined this server!\n"
				+ "[to Alice] §cThat player already has that badge!\n"
				+ "[to Alice] §cPlease use [/profile help] for help.\n", out);
	}

	@Test
	void profileHelpListsBadgeCommandsAndOtherArgumentsGetHint() throws Exception {
		String hint = "[to Bob] §cPlease use [/profile help] for help.\n";
		// Bob is no operator, yet help is answered. No arguments, or two, get the hint.
		assertEquals("Bob joined the game\n[to Bob] §6Commands:\n[to Bob] §b/badge create [badge id]\n"
				+ "[to Bob] §b/badge name [badge id] [badge name]\n[to Bob] §b/badge lore [badge id] [badge lore]\n"
				+ "[to Bob] §b/badge material [badge id] [material id]\n[to Bob] §b/badge add [playername] [badge id]\n" + hint + hint,
				run("join Bob\nBob /profile help\nBob /profile\nBob /profile help me"));
	}

	@Test
	void profileShowsBadgesLevelWoolAndButtons() throws Exception {
		// Splitting on "Alice opens " puts page 1 in pages[1] and, after the click on 50, page 2
		// in pages[2].
		String[] pages = run(ALICE + badges(2, 12) + "level Alice 12\nAlice /profile Alice\nclick Alice 50").split("Alice opens ");
		// Page 1 holds badges 1 to 7 on 10, 12, 14 and 28 to 34, with the level emerald on 16.
		for(String line : new String[]{"10: 399 \"\"", "12: 302", "14: 303", "16: EMERALD \"§aIsland Level\" [12]", "28: 304", "30: 305",
				"32: 306", "34: 307", "48: TRIPWIRE_HOOK \"§7Previous Page\"", "49: BARRIER \"§cClose Profile\"", "50: TRIPWIRE_HOOK \"§7Next Page\""})
			assertTrue(pages[1].contains("\n  " + line), line);
		// Page 2 also uses slot 16, so badges 8 to 12 reach slot 28, and the free badge slots show
		// wool.
		for(String line : new String[]{"10: 308", "16: 311", "28: 312", "30: WOOL \"-\"", "34: WOOL \"-\""})
			assertTrue(pages[2].contains("\n  " + line), line);
		// The 43 panes plus the 11 slots checked above come to 54.
		assertEquals(43, pages[1].split("STAINED_GLASS_PANE:15 \"-\"").length - 1);
	}

	@Test
	void clicksTurnPagesWithinBoundsAndClose() throws Exception {
		run(ALICE + badges(2, 15) + "Alice /profile Alice");
		// 15 badges fill two pages exactly, so 48 on page 1 and the second 50 open nothing.
		// Clicking badge slot 10 only cancels, and 49 closes the view.
		String out = run("click Alice 48\nclick Alice 50\nclick Alice 50\nclick Alice 10\nclick Alice 48\nclick Alice 49");
		assertEquals("click cancelled\nAlice opens \"Alice's Profile (Page 2)\"\nclick cancelled\nclick cancelled\nclick cancelled\n"
				+ "Alice opens \"Alice's Profile (Page 1)\"\nclick cancelled\nAlice's view closed\nclick cancelled\n", out.replaceAll("\n  .*", ""));
		// A 16th badge makes a third page.
		assertTrue(run(badges(16, 16) + "Alice /profile Alice\nclick Alice 50\nclick Alice 50").contains("(Page 3)"));
	}

	@Test
	void disableSavesAndEnableRestoresBeforeAnyoneJoins() throws Exception {
		// stop makes the plug-in save. Bob then reads Alice's profile on a new server before Alice
		// has joined it, so the data must come from disk.
		run(ALICE + "Alice /badge name 1 &bHero\nAlice /badge lore 1 shiny\nAlice /badge material 1 264\nstop");
		assertTrue(run("join Bob\nBob /profile Alice").contains("\n  10: 264 \"§bHero\" [shiny ]\n"));
	}
}
