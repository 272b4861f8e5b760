/*
 * Builds a resource pack folder under the game's resourcepacks directory holding pack.mcmeta, an
 * icon and the chosen shutter sound, and keeps that pack listed as enabled in the options. A state
 * JSON, written last, records the inputs that shaped the pack, so writePack rebuilds only when
 * those inputs change or an expected file is missing. applyConfig runs both steps and, if either
 * changed something or a reload is forced, refreshes the pack list, selects the pack, syncs the
 * options and returns the future of a resource reload. Otherwise, or after any error, it returns
 * an already completed future.
 */
package com.velrelin.screenshot;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_315;

public final class GeneratedPackManager {
	/**
	 * Stored in the state, so changing this number makes the state differ and forces one rebuild
	 * of any existing pack.
	 */
	private static final int GENERATED_PACK_SCHEMA_VERSION = 4;
	private static final String PACK_FOLDER_NAME = "screenshot_camera_pack";
	/**
	 * Identifier used for this pack in the options' enabled and incompatible lists and when
	 * selecting it in the pack list.
	 */
	private static final String OPTIONS_PACK_ID = "file/" + PACK_FOLDER_NAME;
	private static final Path PACK_DIR = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(PACK_FOLDER_NAME);
	/**
	 * Compared as a raw string with the freshly serialized state, so any difference in key order
	 * or formatting also counts as a change.
	 */
	private static final Path STATE_FILE = PACK_DIR.resolve(".state.json");

	private GeneratedPackManager() {
	}

	public static CompletableFuture<Void> applyConfig(class_310 client, ScreenshotConfig config, boolean forceReload) {
		try {
			boolean packChanged = writePack(config);
			boolean enabledChanged = ensurePackEnabled(client.field_1690);
			if (packChanged || enabledChanged || forceReload) {
				client.method_1520().method_14445();
				client.method_1520().method_49427(OPTIONS_PACK_ID);
				client.field_1690.method_49598(client.method_1520());
				return client.method_1513();
			}
		} catch (Exception exception) {
			ScreenshotMod.LOGGER.error("Failed to update generated camera pack", exception);
		}

		return CompletableFuture.completedFuture(null);
	}

	private static boolean writePack(ScreenshotConfig config) throws IOException {
		JsonObject nextState = createState(config);
		String nextStateJson = nextState.toString();
		// A missing state file never matches the serialized state, so the pack is built.
		String currentStateJson = Files.exists(STATE_FILE) ? Files.readString(STATE_FILE, StandardCharsets.UTF_8) : "";

		if (nextStateJson.equals(currentStateJson) && isPackComplete(config)) {
			return false;
		}

		// The whole folder is wiped first, so a sound dropped from the config does not linger from
		// an earlier build.
		deleteRecursively(PACK_DIR);
		Files.createDirectories(PACK_DIR);

		Files.writeString(PACK_DIR.resolve("pack.mcmeta"), createPackMeta(), StandardCharsets.UTF_8);
		copyPackIcon();
		copySelectedSound(config);

		// Written last: if an earlier step throws, the state is not updated, and the next call
		// tries the build again.
		Files.writeString(STATE_FILE, nextStateJson, StandardCharsets.UTF_8);
		return true;
	}

	/**
	 * Checks only that expected files exist, not their contents; the packed sound is required only
	 * while a selected sound resolves.
	 */
	private static boolean isPackComplete(ScreenshotConfig config) {
		if (!Files.exists(PACK_DIR.resolve("pack.mcmeta")) || !Files.exists(PACK_DIR.resolve("pack.png"))) {
			return false;
		}

		Path selectedSound = SoundLibrary.resolveSelectedSound(config);
		if (selectedSound != null) {
			Path packedSound = PACK_DIR.resolve("assets").resolve("screenshot").resolve("sounds").resolve("camera_shutter.ogg");
			return Files.exists(packedSound);
		}

		return true;
	}

	private static JsonObject createState(ScreenshotConfig config) {
		JsonObject root = new JsonObject();
		// The pack format belongs to the state as well, so changing it also forces a rebuild.
		root.addProperty("resourcePackVersion", getResourcePackFormat());
		root.addProperty("generatedPackSchemaVersion", GENERATED_PACK_SCHEMA_VERSION);
		root.addProperty("selectedSoundFileName", SoundLibrary.getResolvedSoundFileName(config));
		root.addProperty("soundEnabled", config.soundEnabled);
		return root;
	}

	private static String createPackMeta() {
		return """
{
  "pack": {
    "min_format": %d,
    "max_format": %d,
    "description": "Generated custom shutter sound pack for StabShot"
  }
}
""".formatted(getResourcePackFormat(), getResourcePackFormat());
	}

	/**
	 * Used for both min_format and max_format, so the pack declares a single format.
	 */
	private static int getResourcePackFormat() {
		return 75;
	}

	private static void copyPackIcon() throws IOException {
		copyClasspathResource("assets/screenshot/icon.png", PACK_DIR.resolve("pack.png"), "Missing icon for generated pack icon");
	}

	private static void copySelectedSound(ScreenshotConfig config) throws IOException {
		Path selectedSound = SoundLibrary.resolveSelectedSound(config);
		if (selectedSound == null || !Files.isRegularFile(selectedSound)) {
			return;
		}

		Path targetPath = PACK_DIR.resolve("assets").resolve("screenshot").resolve("sounds").resolve("camera_shutter.ogg");
		Files.createDirectories(targetPath.getParent());
		Files.copy(selectedSound, targetPath, StandardCopyOption.REPLACE_EXISTING);
	}

	private static void copyClasspathResource(String classpathPath, Path targetPath, String missingMessage) throws IOException {
		Files.createDirectories(targetPath.getParent());
		// The resource is looked up through the mod's class loader; if it is absent, the
		// IOException aborts writePack before the state file is written.
		try (InputStream stream = GeneratedPackManager.class.getClassLoader().getResourceAsStream(classpathPath)) {
			if (stream == null) {
				throw new IOException(missingMessage);
			}
			Files.copy(stream, targetPath, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Adds the pack to the enabled list and removes it from the incompatible list, saving options
	 * only if either list changed. The result feeds applyConfig's reload decision.
	 */
	private static boolean ensurePackEnabled(class_315 options) {
		List<String> enabled = options.field_1887;
		List<String> incompatible = options.field_1846;
		boolean changed = false;

		if (!enabled.contains(OPTIONS_PACK_ID)) {
			enabled.add(OPTIONS_PACK_ID);
			changed = true;
		}

		if (incompatible.remove(OPTIONS_PACK_ID)) {
			changed = true;
		}

		if (changed) {
			options.method_1640();
		}

		return changed;
	}

	private static void deleteRecursively(Path path) throws IOException {
		if (!Files.exists(path)) {
			return;
		}

		try (Stream<Path> stream = Files.walk(path)) {
			// Copied into an ArrayList because Stream.toList returns an unmodifiable list that
			// cannot be sorted in place.
			List<Path> paths = new ArrayList<>(stream.toList());
			// Children sort after their parents, so reverse order deletes files before directories
			paths.sort(Comparator.reverseOrder());
			for (Path current : paths) {
				Files.deleteIfExists(current);
			}
		}
	}
}
