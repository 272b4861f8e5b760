/*
 * Drives the game end to end: most tests start a second JVM on this one's class path with the
 * KnotClient launcher and the temporary folder as game directory, type commands into it, then
 * check its printed lines and the files it left, such as config/screenshot.json and the resource
 * pack. writeConfig seeds settings before play, and config reads back what a run saved. The import
 * test instead installs a loader in this JVM by reflection and calls SoundLibrary directly.
 */
package com.velrelin.screenshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the game as the README's start does, in a fresh game folder, with typed commands
final class StabShotTest {
	/**
	 * Click that closes the settings screen; the runs expect no screen after it and the edited
	 * values saved.
	 */
	private static final String DONE = "click 200 340";

	@TempDir
	Path dir;

	/**
	 * Running the launcher on this JVM's class path loads the same stubs and mod in the child, and
	 * stderr is merged so one stream carries every printed line.
	 */
	private String play(String... commands) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				KnotClient.class.getName(), "--gameDir", this.dir.toString()).redirectErrorStream(true).start();
		// All commands plus a final quit are written and the stream closed before any output is
		// read, so even a run with no commands ends.
		try (Writer input = game.outputWriter()) {
			input.write(String.join("\n", commands) + "\nquit\n");
		}
		String output = new String(game.getInputStream().readAllBytes());
		assertEquals(0, game.waitFor(), output);
		return output;
	}

	/**
	 * The config folder is created first because a fresh game folder has none; an existing file is
	 * overwritten.
	 */
	private void writeConfig(String json) throws Exception {
		Files.createDirectories(this.dir.resolve("config"));
		Files.writeString(this.dir.resolve("config/screenshot.json"), json);
	}

	private JsonObject config() throws Exception {
		return JsonParser.parseString(Files.readString(this.dir.resolve("config/screenshot.json"))).getAsJsonObject();
	}

	/**
	 * Splitting with limit -1 keeps trailing empty pieces, so each occurrence adds one piece:
	 * "fill a fill" split on "fill" gives "", " a ", "" and a count of 2; Pattern.quote makes
	 * characters such as # literal.
	 */
	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	void startUpWritesSoundAndEnabledPackThenASecondStartChangesNothing() throws Exception {
		String first = this.play();
		assertTrue(first.contains("resources reloaded, packs [file/screenshot_camera_pack]"), first);
		Path pack = this.dir.resolve("resourcepacks/screenshot_camera_pack");
		assertEquals(Files.size(this.dir.resolve("screenshot/sounds/camera_shutter.ogg")), Files.size(pack.resolve("assets/screenshot/sounds/camera_shutter.ogg")));
		assertTrue(Files.readString(pack.resolve("pack.mcmeta")).contains("\"min_format\": 75"));
		assertTrue(Files.exists(pack.resolve("pack.png")));
		assertTrue(Files.readString(this.dir.resolve("options.txt")).contains("resourcePacks:[\"file/screenshot_camera_pack\"]"));
		assertEquals(7, this.config().getAsJsonArray("selectedSwordIds").size());

		// An unchanged modification time of .state.json and no reload line show the second start
		// rewrote nothing.
		FileTime written = Files.getLastModifiedTime(pack.resolve(".state.json"));
		String second = this.play();
		assertFalse(second.contains("resources reloaded"), second);
		assertEquals(written, Files.getLastModifiedTime(pack.resolve(".state.json")));
	}

	@Test
	void attackWithChosenSwordFlashesAndPlaysShutter() throws Exception {
		this.writeConfig("{\"selectedSwordIds\": [\"minecraft:diamond_sword\"], \"flashColor\": 16711680, \"flashOpacity\": 1.0, \"flashDurationMs\": 1000, \"soundVolume\": 0.4, \"soundPitch\": 1.5}");
		String output = this.play("join", "hold minecraft:diamond_sword", "attack zombie", "render");
		assertTrue(output.contains("sound screenshot:camera_shutter volume 0.4 pitch 1.5"), output);
		// The flash covers the whole 640 x 360 window; colours print as #AARRGGBB, so flashColor
		// 16711680 (0xFF0000) gives FF0000 after the two captured alpha digits.
		Matcher flash = Pattern.compile("fill 0,0 640,360 #([0-9A-F]{2})FF0000").matcher(output);
		assertTrue(flash.find(), output);
		assertTrue(Integer.parseInt(flash.group(1), 16) > 0xC0, output);
	}

	@Test
	void flashOnlyForChosenSwordOnLivingTargetNotRestartedWithin75MsAndFaded() throws Exception {
		this.writeConfig("{\"selectedSwordIds\": [\"minecraft:diamond_sword\"], \"flashDurationMs\": 1000}");
		// Only the third attack, diamond sword on the living zombie, starts a flash, drawn once by
		// the next render. The attack 30 ms later plays the shutter again but must not restart the
		// flash: the last render comes at least 1005 ms after the first attack, past 1000 ms, so
		// it draws nothing, while a restart would leave about 25 ms and a second fill.
		String output = this.play("join", "hold minecraft:stick", "attack zombie", "render", "hold minecraft:diamond_sword", "attack boat", "render",
				"attack zombie", "render", "wait 30", "attack zombie", "wait 975", "render");
		assertEquals(1, count(output, "fill 0,0 640,360"), output);
		assertEquals(2, count(output, "sound screenshot:camera_shutter"), output);
	}

	@Test
	void chosenSwordHasCameraModelOnlyForThePlayer() throws Exception {
		// The zombie also holds a diamond sword, and its plain model shows the camera model is for
		// the player only.
		String output = this.play("join", "hold minecraft:diamond_sword", "items", "hold minecraft:stick", "items");
		assertTrue(output.contains("main hand, first person: screenshot:camera_sword"), output);
		assertTrue(output.contains("hotbar 0, gui: screenshot:camera_sword"), output);
		assertTrue(output.contains("zombie main hand: minecraft:diamond_sword"), output);
		assertTrue(output.contains("main hand, first person: minecraft:stick"), output);
	}

	@Test
	void configScreenEditsAndSavesFlash() throws Exception {
		String output = this.play("join", "key p", "click 200 120", "type #FF0000", "click 474 150", "click 165 180", "render", DONE);
		assertTrue(output.contains("textfield \"#FF0000\" 165,116 276x20 #FFE0E0E0"), output);
		assertTrue(output.contains("fill 449,118 471,134 #FFFF0000"), output);
		assertTrue(output.contains("slider \"Flash duration: 1000 ms\""), output);
		assertTrue(output.contains("slider \"Flash opacity: 0%\""), output);
		assertTrue(output.endsWith("screen: none\n"), output);
		assertEquals(16711680, this.config().get("flashColor").getAsInt());
		assertEquals(1000, this.config().get("flashDurationMs").getAsInt());
		assertEquals(0.0F, this.config().get("flashOpacity").getAsFloat());
	}

	@Test
	void configScreenOpensOnlyInAWorldWithNoScreenAndKeepsNothingInvalidOrCancelled() throws Exception {
		// Of the three tries to open the settings, key p before joining, modmenu, and key p again,
		// exactly one may show the screen.
		String output = this.play("key p", "join", "modmenu", "key p", "click 200 120", "type #GG0000", "render", DONE, "click 400 340");
		assertEquals(1, count(output, "screen: StabShot settings"), output);
		// An invalid colour turns the field text 0xFFFF5555, and the saved flashColor stays the
		// default 16777215.
		assertTrue(output.contains("textfield \"#GG0000\" 165,116 276x20 #FFFF5555"), output);
		// indexOf finds the first "screen: none", so no closing line may come before the DONE
		// click.
		assertTrue(output.indexOf("screen: none") > output.lastIndexOf("clicked 200 340"), output);
		assertEquals(16777215, this.config().get("flashColor").getAsInt());
	}

	@Test
	void swordListShowsSwordsByNameAndTogglesThem() throws Exception {
		String output = this.play("join", "key p", "click 200 60", "render", "click 300 340", "click 400 75", "click 400 340", DONE);
		assertEquals(7, count(output, "row "), output);
		// Each name must appear after the one before, so rows are ordered by name; a missing name
		// gives -1 and fails.
		int previous = -1;
		for (String name : new String[] {"Copper", "Diamond", "Golden", "Iron", "Netherite", "Stone", "Wooden"}) {
			int at = output.indexOf("\"" + name + " Sword\"");
			assertTrue(at > previous, output);
			previous = at;
		}
		assertEquals("[\"minecraft:diamond_sword\"]", this.config().getAsJsonArray("selectedSwordIds").toString());
	}

	@Test
	void soundListChoosesTheSoundOfThePackOrTurnsSoundOff() throws Exception {
		Files.createDirectories(this.dir.resolve("screenshot/sounds"));
		Files.writeString(this.dir.resolve("screenshot/sounds/z_click.ogg"), "click");
		String chosen = this.play("key p", "join", "key p", "click 400 235", "render", "click 400 105", "click 400 340", DONE);
		assertTrue(chosen.contains("row 0") && chosen.contains("\"Sound disabled\"") && chosen.contains("\"camera_shutter.ogg\"") && chosen.contains("\"z_click.ogg\""), chosen);
		assertTrue(chosen.endsWith("resources reloaded, packs [file/screenshot_camera_pack]\nclicked 200 340\nscreen: none\n"), chosen);
		Path packed = this.dir.resolve("resourcepacks/screenshot_camera_pack/assets/screenshot/sounds/camera_shutter.ogg");
		// The chosen z_click.ogg is copied into the pack under the fixed name camera_shutter.ogg.
		assertEquals("click", Files.readString(packed));

		String off = this.play("join", "hold minecraft:diamond_sword", "key p", "click 400 235", "click 400 45", "click 400 340", DONE, "attack zombie");
		assertFalse(off.contains("sound screenshot"), off);
		assertFalse(Files.exists(packed));
	}

	@Test
	void importCopiesAnOggUnderAFreeNameAndRefusesOtherFiles() throws Exception {
		// The dialog needs a display: this starts where it hands back the picked file
		Constructor<KnotClient> loader = KnotClient.class.getDeclaredConstructor(Path.class);
		loader.setAccessible(true);
		Field instance = KnotClient.class.getDeclaredField("loader");
		instance.setAccessible(true);
		instance.set(null, loader.newInstance(this.dir));

		Path picked = Files.writeString(this.dir.resolve("click.ogg"), "click");
		assertEquals("click.ogg", SoundLibrary.importSound(picked));
		// The same file imported again gets the suffix -1 instead of overwriting click.ogg.
		assertEquals("click-1.ogg", SoundLibrary.importSound(picked));
		assertEquals("click", Files.readString(this.dir.resolve("screenshot/sounds/click-1.ogg")));
		assertNull(SoundLibrary.importSound(Files.writeString(this.dir.resolve("click.wav"), "click")));
	}

	@Test
	void savedSettingsAreClampedAndFilteredAndAnUnreadableFileGivesDefaults() throws Exception {
		// Every value is out of range: volume 9 becomes 1.5, pitch 0.1 becomes 0.5, duration 5
		// becomes 50, opacity 5 becomes 1.0, colour -1 falls back to 16777215, and only
		// minecraft:diamond_sword of the four ids survives.
		this.writeConfig("{\"selectedSwordIds\": [\"minecraft:diamond_sword\", \"\", \"Not An Id!\", \"minecraft:spoon\"], \"flashColor\": -1, \"flashOpacity\": 5, \"flashDurationMs\": 5, \"soundVolume\": 9, \"soundPitch\": 0.1}");
		String output = this.play("join", "hold minecraft:diamond_sword", "attack zombie", "key p", "render", DONE);
		assertTrue(output.contains("volume 1.5 pitch 0.5"), output);
		assertTrue(output.contains("\"Flash duration: 50 ms\"") && output.contains("\"Flash opacity: 100%\"") && output.contains("\"Swords chosen: 1\""), output);
		assertTrue(Files.readString(this.dir.resolve("config/screenshot.json")).contains("\n  \"flashColor\": 16777215,\n  \"flashOpacity\": 1.0,\n  \"flashDurationMs\": 50,"));
		assertEquals("[\"minecraft:diamond_sword\"]", this.config().getAsJsonArray("selectedSwordIds").toString());

		// Unparsable JSON gives the defaults, seven swords and 160 ms, which the start writes
		// back.
		this.writeConfig("{not json");
		this.play();
		assertEquals(7, this.config().getAsJsonArray("selectedSwordIds").size());
		assertEquals(160, this.config().get("flashDurationMs").getAsInt());
	}
}
