/*
 * Runs the example server in-process for each test, with standard input and output redirected, so
 * typed lines reach the plug-in and everything printed comes back as one string to assert on. run
 * deletes config.yml, then supplies input lazily: the first read writes the edited config back
 * before any typed line is seen. runWithApi adds a local HTTP server for resource 6886 and points
 * the JVM's HTTP proxy at it. The Bukkit plug-in manager is static and shared by every test, so
 * anything registered in it must be removed before the test ends.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import example.ExampleServer;
import example.SpigotApi;

/**
 * Each test runs the example server, which loads the plug-in from plugin.yml, on typed lines and reads
 * what it prints.
 */
public class LuckyBlockTest {

	private static final Path CONFIG = Path.of("plugins", "LuckyBlock", "config.yml");
	private static final String NOT_FOUND = "Steve: [§aLuckyBlock§f] §cThis command was not found ... please /lb help\n";

	/** Starts with no config.yml; editConfig is applied to config.yml once the plug-in is enabled. */
	private static String run(UnaryOperator<String> editConfig, String typed, String... permissions) throws Exception {
		// Without this, a config.yml kept from an earlier test would still hold that test's edits.
		Files.deleteIfExists(CONFIG);
		// The first read only happens after ExampleServer.main has enabled the plug-in, so
		// config.yml exists when editConfig runs; if it did not, readString would throw.
		InputStream in = new InputStream() {
			private InputStream lines;

			public int read() throws IOException {
				if (lines == null) {
					// Runs once, because lines is set right after.
					Files.writeString(CONFIG, editConfig.apply(Files.readString(CONFIG)));
					lines = new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8));
				}
				// Returns -1 once the typed text is used up, which ends the server's read loop and
				// disables the plug-in.
				return lines.read();
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Saved here and restored in finally, so later tests get the real streams back even if
		// main throws.
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		System.setIn(in);
		// Uses UTF-8 to match out.toString below, so the § signs in messages survive the round
		// trip.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			// The permissions become the player's; with none, the player holds every permission.
			ExampleServer.main(permissions);
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static String run(String typed, String... permissions) throws Exception {
		return run(config -> config, typed, permissions);
	}

	/** Runs with the SpigotMC API stand-in serving the version for resource 6886, reached as the proxy. */
	private static String runWithApi(String version, String typed, String... permissions) throws Exception {
		// Port "0" asks for a free port, and the pair serves this version for resource 6886.
		HttpServer api = SpigotApi.start("0", "6886=" + version);
		// These properties apply to the whole JVM, so HTTP requests made through java.net go to
		// the local server, which answers by path.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(api.getAddress().getPort()));
		try {
			return run(typed, permissions);
		} finally {
			// Cleared so that later tests make no requests through a stopped server.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			api.stop(0);
		}
	}

	private static int count(String out, String text) {
		// A limit of -1 keeps trailing empty pieces, so there is always one more piece than there
		// are matches: "aXbX" split on "X" gives ["a", "b", ""], so the count is 2. quote stops
		// the dots in NOT_FOUND acting as regex.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void enableWritesConfigAndStopDisables() throws Exception {
		// "stop" ends the loop, so "/lb help" is never dispatched and the disable message is the
		// last line.
		String out = run("stop\n/lb help\n");
		assertTrue(Files.readString(CONFIG).contains("Enabled:"));
		assertTrue(out.startsWith("§a[LuckyBlock] §fLucky Block Plugin is enabled!\n"));
		assertTrue(out.endsWith("[LuckyBlock] Lucky Block Plugin is disabled!\n"));
	}

	@Test
	public void help() throws Exception {
		assertTrue(run("/lb help\n").contains("Steve: §a- /lb setblock§f [Set the Lucky block under you]\n"));
	}

	@Test
	public void setblockNeedsPermission() throws Exception {
		assertTrue(run("/lb setblock\n").contains("Block at 0, 64, 0 set to SPONGE\nSteve: §a[LuckyBlock]§f Block set!\n"));
		// A player holding only luckyblock.giveblock must not get the block set.
		assertFalse(run("/lb setblock\n", "luckyblock.giveblock").contains("SPONGE"));
	}

	@Test
	public void giveblock() throws Exception {
		assertTrue(run("/lb giveblock\n").contains("Steve's inventory got 1 SPONGE named §aLuckyBlock\n"));
	}

	@Test
	public void missingOrUnknownArgumentIsNotFound() throws Exception {
		// Both "/lb" with no argument and "/lb foo" must print the message exactly once.
		assertEquals(2, count(run("/lb\n/lb foo\n"), NOT_FOUND));
	}

	@Test
	public void breakingSpongeGivesOutcomeAndOtherBlocksNothing() throws Exception {
		// Each break leaves AIR, so setblock puts the sponge back before the next break. One spawn
		// or drop at the player's block anywhere in the output is enough; (?s) lets . cross
		// newlines.
		assertTrue(run("/lb setblock\nbreak\n".repeat(40)).matches("(?s).*(spawned|dropped) at 0, 64, 0\n.*"));
		// Without setblock, the block at the feet is still AIR.
		assertFalse(run("break\n").matches("(?s).*(spawned|dropped).*"));
	}

	/** Stands for a protection plug-in that cancels every block break. */
	public static class Guard implements Listener {
		@EventHandler
		public void onBreak(BlockBreakEvent event) {
			event.setCancelled(true);
		}
	}

	@Test
	public void cancelledBreakGivesNothing() throws Exception {
		JavaPlugin guard = new JavaPlugin() {};
		// Registered before run, so in the manager's insertion order Guard is called before the
		// plug-in's listener and cancels the event first.
		Bukkit.getPluginManager().registerEvents(new Guard(), guard);
		try {
			// AIR is excluded as well, because a cancelled break never sets the block to AIR.
			assertFalse(run("/lb setblock\n" + "break\n".repeat(40)).matches("(?s).*(spawned|dropped|AIR).*"));
		} finally {
			// Removes Guard from the shared manager, so breaks in later tests are not cancelled.
			Bukkit.getPluginManager().disablePlugin(guard);
		}
	}

	@Test
	public void updateFound() throws Exception {
		String out = runWithApi("1.4", "/lb update\n");
		assertTrue(out.contains("§a[LuckyBlock-Update] §fA newer version is available!\n"));
		assertTrue(out.contains("Steve: §a[LuckyBlock-Update] §fA newer version is available: http://luckyblock-downloads.example\n"));
	}

	@Test
	public void unreadableReplyLeavesPluginEnabledWithNoUpdate() throws Exception {
		// Both replies must leave the player told that there is no newer version.
		for (String version : new String[] { "", "1.4-beta" }) {
			assertTrue(runWithApi(version, "/lb update\n").contains("Steve: §a[LuckyBlock-Update] §fYou have the newest version.\n"));
		}
	}

	@Test
	public void noUpdateAndNoPermission() throws Exception {
		String out = runWithApi("1.3", "/lb update\n");
		assertTrue(out.contains("§a[LuckyBlock-Update] §fNo update available.\n"));
		assertTrue(out.contains("Steve: §a[LuckyBlock-Update] §fYou have the newest version.\n"));
		// A player holding only luckyblock.rlconfig gets no reply from either update command.
		assertFalse(runWithApi("1.4", "/lb update\n/lbupdate\n", "luckyblock.rlconfig").contains("Steve:"));
	}

	@Test
	public void rlconfigReadsTheEditedFile() throws Exception {
		UnaryOperator<String> edit = config -> config.replace("Config reloaded!", "Reloaded anew!");
		assertTrue(run(edit, "/lb rlconfig\n").contains("Steve: §a[LuckyBlock] §fReloaded anew!\n"));
		// A player holding only luckyblock.update gets no reply from either reload command.
		assertFalse(run(edit, "/lb rlconfig\n/lbrl\n", "luckyblock.update").contains("Steve:"));
	}

	@Test
	public void consoleGetsThePlayerErrorOnce() throws Exception {
		// Lines without "/" are dispatched as the console, which gets each command's player-only
		// error once.
		String out = run("lbupdate\nlbrl\n");
		assertEquals(1, count(out, "§c[LuckyBlock-Update] This command is for players only!\n"));
		assertEquals(1, count(out, "§c[LuckyBlock] This command is for players only!\n"));
	}
}
