/*
 * Manages a folder of .ogg files under the game directory's screenshot/sounds path. Initialization
 * creates the folder and copies in the bundled default sound when it is absent. Listing returns
 * the supported files sorted case-insensitively, and resolving the configured sound falls back to
 * the first listed file. Import copies a chosen file in under a unique name, and the AWT helpers
 * open a file dialog or the folder itself. All state lives on disk, and the config is passed in by
 * callers.
 */
package com.velrelin.screenshot;

import java.awt.Desktop;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.Nullable;

public final class SoundLibrary {
	public static final String DEFAULT_SOUND_FILE_NAME = "camera_shutter.ogg";

	/**
	 * Extensions are lowercased before this lookup, so "Click.OGG" counts as supported.
	 */
	private static final Set<String> SUPPORTED_EXTENSIONS = Set.of("ogg");
	private static final Path MOD_DIR = FabricLoader.getInstance().getGameDir().resolve(ScreenshotMod.MOD_ID);
	private static final Path SOUNDS_DIR = MOD_DIR.resolve("sounds");

	private SoundLibrary() {
	}

	/**
	 * Returns true only when it writes selectedSoundFileName; folder or copy failures are logged
	 * rather than thrown, so the selection step still runs.
	 */
	public static boolean initialize(ScreenshotConfig config) {
		boolean changed = false;
		try {
			Files.createDirectories(SOUNDS_DIR);
			copyDefaultSoundIfMissing();
		} catch (IOException exception) {
			ScreenshotMod.LOGGER.error("Failed to initialize screenshot sound folder", exception);
		}

		// A disabled sound leaves the config untouched and reports no change.
		if (!config.soundEnabled) {
			return false;
		}

		// resolveSelectedSound already falls back to the first listed file without writing to the
		// config, so this branch runs only when that lookup found nothing at all.
		Path selected = resolveSelectedSound(config);
		if (selected == null) {
			List<Path> availableSounds = listSounds();
			if (!availableSounds.isEmpty()) {
				config.selectedSoundFileName = availableSounds.get(0).getFileName().toString();
				changed = true;
			}
		}

		return changed;
	}

	public static Path getSoundsDir() {
		return SOUNDS_DIR;
	}

	public static List<Path> listSounds() {
		// A missing folder yields an empty list instead of an IOException.
		if (!Files.exists(SOUNDS_DIR)) {
			return List.of();
		}

		try (Stream<Path> stream = Files.list(SOUNDS_DIR)) {
			return stream
					.filter(Files::isRegularFile)
					.filter(SoundLibrary::isSupportedAudioFile)
					.sorted(Comparator.comparing(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)))
					.toList();
		} catch (IOException exception) {
			ScreenshotMod.LOGGER.error("Failed to list screenshot sounds", exception);
			return List.of();
		}
	}

	public static boolean isSupportedAudioFile(Path path) {
		String fileName = path.getFileName().toString();
		int extensionIndex = fileName.lastIndexOf('.');
		// Rejects names with no dot or a trailing dot, such as "sound" or "sound."; ".ogg" passes,
		// because the dot at index 0 leaves "ogg".
		if (extensionIndex < 0 || extensionIndex == fileName.length() - 1) {
			return false;
		}

		return SUPPORTED_EXTENSIONS.contains(fileName.substring(extensionIndex + 1).toLowerCase(Locale.ROOT));
	}

	@Nullable
	public static Path resolveSelectedSound(ScreenshotConfig config) {
		if (!config.soundEnabled) {
			return null;
		}

		// A null or blank name skips straight to the fallback.
		if (config.selectedSoundFileName != null && !config.selectedSoundFileName.isBlank()) {
			Path selectedPath = SOUNDS_DIR.resolve(config.selectedSoundFileName);
			if (Files.isRegularFile(selectedPath) && isSupportedAudioFile(selectedPath)) {
				return selectedPath;
			}
		}

		List<Path> sounds = listSounds();
		return sounds.isEmpty() ? null : sounds.get(0);
	}

	public static String getResolvedSoundFileName(ScreenshotConfig config) {
		Path sound = resolveSelectedSound(config);
		// Returns an empty string when nothing resolves, which includes every case where sound is
		// disabled.
		return sound == null ? "" : sound.getFileName().toString();
	}

	@Nullable
	public static String importSound(Path source) {
		// Returns null, without touching the folder, for a non-regular or unsupported source.
		if (!Files.isRegularFile(source) || !isSupportedAudioFile(source)) {
			return null;
		}

		try {
			Files.createDirectories(SOUNDS_DIR);
			String targetFileName = getUniqueFileName(source.getFileName().toString());
			Path targetPath = SOUNDS_DIR.resolve(targetFileName);
			// The copy is skipped only when the normalized absolute source and target paths are
			// equal.
			if (!source.toAbsolutePath().normalize().equals(targetPath.toAbsolutePath().normalize())) {
				Files.copy(source, targetPath, StandardCopyOption.REPLACE_EXISTING);
			}
			return targetFileName;
		} catch (IOException exception) {
			ScreenshotMod.LOGGER.error("Failed to import screenshot sound {}", source, exception);
			return null;
		}
	}

	@Nullable
	public static Path openImportDialog() {
		// No dialog can be shown in a headless environment, so null is returned at once.
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}

		try {
			FileDialog dialog = new FileDialog((Frame) null, "Select Sound", FileDialog.LOAD);
			dialog.setFilenameFilter((directory, name) -> isSupportedAudioFile(Path.of(name)));
			dialog.setVisible(true);
			String file = dialog.getFile();
			String directory = dialog.getDirectory();
			dialog.dispose();
			// A cancelled dialog leaves file or directory null, which maps to null here.
			if (file == null || directory == null) {
				return null;
			}

			return Path.of(directory, file);
		} catch (Exception exception) {
			ScreenshotMod.LOGGER.warn("Failed to open sound file picker", exception);
			return null;
		}
	}

	public static void openSoundsFolder() {
		try {
			Files.createDirectories(SOUNDS_DIR);
			// The folder is created even when Desktop is unsupported, in which case nothing is
			// opened.
			if (Desktop.isDesktopSupported()) {
				Desktop.getDesktop().open(SOUNDS_DIR.toFile());
			}
		} catch (Exception exception) {
			ScreenshotMod.LOGGER.error("Failed to open screenshot sounds folder", exception);
		}
	}

	private static void copyDefaultSoundIfMissing() throws IOException {
		Path defaultSoundPath = SOUNDS_DIR.resolve(DEFAULT_SOUND_FILE_NAME);
		// An existing file with the default name is kept as is, so a user's replacement is not
		// overwritten.
		if (Files.exists(defaultSoundPath)) {
			return;
		}

		// A missing resource becomes an IOException, which initialize catches and logs.
		try (InputStream stream = SoundLibrary.class.getClassLoader().getResourceAsStream("assets/screenshot/sounds/" + DEFAULT_SOUND_FILE_NAME)) {
			if (stream == null) {
				throw new IOException("Bundled default sound not found");
			}
			Files.copy(stream, defaultSoundPath, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static String getUniqueFileName(String originalName) {
		Path originalPath = Path.of(originalName);
		String baseName = stripExtension(originalPath.getFileName().toString());
		String extension = getExtension(originalPath.getFileName().toString());
		String candidate = originalPath.getFileName().toString();
		int counter = 1;
		// Appends a counter until a free name appears: if "click.ogg" exists, the next name tried
		// is "click-1.ogg", then "click-2.ogg".
		while (Files.exists(SOUNDS_DIR.resolve(candidate))) {
			candidate = "%s-%d.%s".formatted(baseName, counter, extension);
			counter++;
		}
		return candidate;
	}

	private static String stripExtension(String fileName) {
		int extensionIndex = fileName.lastIndexOf('.');
		return extensionIndex < 0 ? fileName : fileName.substring(0, extensionIndex);
	}

	private static String getExtension(String fileName) {
		int extensionIndex = fileName.lastIndexOf('.');
		return extensionIndex < 0 ? "" : fileName.substring(extensionIndex + 1);
	}
}
