/*
 * Supplies Mod Menu config screen factories: both the mod's own factory and the map entry keyed by
 * MOD_ID build a ScreenshotConfigScreen over the live config, with the given parent screen.
 */
package com.velrelin.screenshot;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;

public final class ScreenshotModMenuApi implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> new ScreenshotConfigScreen(parent, ScreenshotMod.getConfig());
	}

	@Override
	public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
		return Map.of(
				ScreenshotMod.MOD_ID,
				parent -> new ScreenshotConfigScreen(parent, ScreenshotMod.getConfig())
		);
	}
}
