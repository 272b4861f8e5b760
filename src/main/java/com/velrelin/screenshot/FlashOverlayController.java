/*
 * Draws a full-screen colored flash that fades linearly to transparent. trigger records the start
 * time and takes color, opacity and duration from the config; render, called each frame, works out
 * alpha from the elapsed time and stops drawing once the duration has passed. A trigger within 75
 * ms of the previous accepted one is ignored.
 */
package com.velrelin.screenshot;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public final class FlashOverlayController {
	private static final int MIN_TRIGGER_INTERVAL_MS = 75;
	/**
	 * A value of -1 means no flash is running, and render returns at once.
	 */
	private long startedAt = -1L;
	private long lastTriggerAt = -1L;
	private int color = 0xFFFFFF;
	private float opacity = 1.0F;
	private int durationMs = 150;

	public void trigger(ScreenshotConfig config) {
		long now = class_156.method_658();
		if (lastTriggerAt >= 0L && now - lastTriggerAt < MIN_TRIGGER_INTERVAL_MS) {
			return;
		}

		lastTriggerAt = now;
		startedAt = now;
		color = config.flashColor & 0x00FFFFFF;
		opacity = config.flashOpacity;
		durationMs = config.flashDurationMs;
	}

	public void render(class_332 drawContext) {
		if (startedAt < 0L) {
			return;
		}

		long elapsed = class_156.method_658() - startedAt;
		if (elapsed >= durationMs) {
			startedAt = -1L;
			return;
		}

		// Example: 80 ms into a 160 ms flash at opacity 0.9 gives fade 0.5 and alpha round(255 ×
		// 0.9 × 0.5) = 115.
		float fade = 1.0F - (float) elapsed / durationMs;
		int alpha = class_3532.method_15340(Math.round(255.0F * opacity * fade), 0, 255);
		int argb = (alpha << 24) | color;
		class_310 client = class_310.method_1551();
		drawContext.method_25294(0, 0, client.method_22683().method_4486(), client.method_22683().method_4502(), argb);
	}
}
