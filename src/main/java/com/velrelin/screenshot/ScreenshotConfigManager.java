/*
 * Owns the current config and stores it as pretty-printed JSON in screenshot.json in the loader's
 * config directory. load falls back to a default config when the file is missing, empty or
 * unreadable. save and setConfig sanitize before storing, and setConfig keeps its own copy so
 * later edits to the caller's object do not leak in. ensureDefaults fills the item selection only
 * when it is empty.
 */
package com.velrelin.screenshot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class ScreenshotConfigManager {
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("screenshot.json");

	private final Gson gson = new GsonBuilder()
		.setPrettyPrinting()
		.disableHtmlEscaping()
		.create();

	private ScreenshotConfig config = new ScreenshotConfig();

	public void load() {
		if (!Files.exists(CONFIG_PATH)) {
			this.config = new ScreenshotConfig();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
			ScreenshotConfig loaded = this.gson.fromJson(reader, ScreenshotConfig.class);
			// Gson returns null for empty input, so an empty file also yields defaults.
			this.config = loaded == null ? new ScreenshotConfig() : loaded;
			this.config.sanitize();
		} catch (Exception exception) {
			ScreenshotMod.LOGGER.error("Failed to load screenshot config, defaults will be used", exception);
			this.config = new ScreenshotConfig();
		}
	}

	public void save() {
		try {
			// Sanitized before writing, so the file never holds out-of-range values from this
			// config.
			this.config.sanitize();
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
				this.gson.toJson(this.config, writer);
			}
		} catch (IOException exception) {
			ScreenshotMod.LOGGER.error("Failed to save screenshot config", exception);
		}
	}

	public ScreenshotConfig getConfig() {
		return this.config;
	}

	public void setConfig(ScreenshotConfig config) {
		this.config = config.copy();
		this.config.sanitize();
	}

	/**
	 * Returns true only when it replaced the selection. sanitize may still remove ids that fail
	 * its checks, so the set can end up empty.
	 */
	public boolean ensureDefaults(Collection<class_2960> swordIds) {
		if (!this.config.selectedSwordIds.isEmpty()) {
			return false;
		}

		this.config.replaceSelections(swordIds);
		this.config.sanitize();
		return true;
	}
}
