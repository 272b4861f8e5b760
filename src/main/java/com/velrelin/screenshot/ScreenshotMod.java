/*
 * Loads the saved config as soon as the client initializes, then registers the handlers that use
 * it. On client start it fills in defaults from the sword id list and lets SoundLibrary choose a
 * sound, saving once if either step changed anything, and then applies the generated pack. A HUD
 * callback draws the flash overlay every frame, and an end-of-tick handler opens the config screen
 * from a key binding. The static config manager and flash controller are shared by saveAndApply
 * and handleSwordAttack, which triggers the flash first and then plays the shutter sound.
 */
package com.velrelin.screenshot;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScreenshotMod implements ClientModInitializer {
	public static final String MOD_ID = "screenshot";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final class_2960 SHUTTER_SOUND_ID = id("camera_shutter");

	/**
	 * This single manager backs every static method, so screens built from getConfig edit the same
	 * object until saveAndApply hands in a replacement.
	 */
	private static final ScreenshotConfigManager CONFIG_MANAGER = new ScreenshotConfigManager();
	private static final FlashOverlayController FLASH_CONTROLLER = new FlashOverlayController();
	/**
	 * Registered in the static initializer, so the binding exists as soon as the class loads,
	 * before onInitializeClient runs.
	 */
	private static final class_304 OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.screenshot.open_config",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_P,
			class_304.class_11900.field_62556
	));

	@Override
	public void onInitializeClient() {
		// Loading happens here, before the start-up listener fires, so ensureDefaults and
		// SoundLibrary.initialize work on the values read from disk.
		CONFIG_MANAGER.load();

		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			boolean changed = CONFIG_MANAGER.ensureDefaults(SwordCatalog.listSwordIds());
			// Both steps always run, and the config is written at most once, only when at least
			// one of them reports a change.
			changed |= SoundLibrary.initialize(CONFIG_MANAGER.getConfig());
			if (changed) {
				CONFIG_MANAGER.save();
			}

			GeneratedPackManager.applyConfig(client, CONFIG_MANAGER.getConfig(), false);
		});

		HudRenderCallback.EVENT.register((context, deltaTracker) -> FLASH_CONTROLLER.render(context));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Each time method_1436 returns true the body runs again, but the screen opens only
			// while field_1724 is non-null and field_1755 is null.
			while (OPEN_CONFIG_KEY.method_1436()) {
				if (client.field_1724 != null && client.field_1755 == null) {
					client.method_1507(new ScreenshotConfigScreen(null, getConfig()));
				}
			}
		});
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	public static ScreenshotConfig getConfig() {
		return CONFIG_MANAGER.getConfig();
	}

	public static CompletableFuture<Void> saveAndApply(class_310 client, ScreenshotConfig config) {
		// The config is sanitized before it is stored and saved, so the file holds cleaned values;
		// callers can wait on the returned future from applyConfig.
		config.sanitize();
		CONFIG_MANAGER.setConfig(config);
		CONFIG_MANAGER.save();
		return GeneratedPackManager.applyConfig(client, config, false);
	}

	public static void handleSwordAttack() {
		ScreenshotConfig config = CONFIG_MANAGER.getConfig();
		FLASH_CONTROLLER.trigger(config);
		playShutterSound(config);
	}

	private static void playShutterSound(ScreenshotConfig config) {
		// With sound disabled the flash still fires from handleSwordAttack; only playback is
		// skipped.
		if (!config.soundEnabled) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client == null) {
			return;
		}

		// The configured pitch is passed before the volume, in the order shown.
		client.method_1483().method_4873(class_1109.method_4757(
				class_3414.method_47908(SHUTTER_SOUND_ID),
				config.soundPitch,
				config.soundVolume
		));
	}
}
