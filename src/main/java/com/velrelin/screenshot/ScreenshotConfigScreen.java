/*
 * Settings screen that edits a private copy of the config. Buttons open the item and sound
 * selection screens on that same copy, a hex text field sets the flash color, and two sliders set
 * flash duration and opacity. Nothing reaches the live config until Done, which validates the
 * color, sanitizes, saves and applies through ScreenshotMod, then returns to the parent screen.
 * Cancel returns to the parent without saving. Rendering draws a dim backdrop, headings, the
 * selected item count, a swatch previewing the typed color and the current sound.
 */
package com.velrelin.screenshot;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ScreenshotConfigScreen extends class_437 {
	private final class_437 parent;
	/**
	 * The child selection screens are given this same instance rather than a copy of it.
	 */
	private final ScreenshotConfig workingCopy;

	private class_342 colorField;
	private class_4185 weaponButton;

	public ScreenshotConfigScreen(class_437 parent, ScreenshotConfig config) {
		super(class_2561.method_43471("screenshot.config.title"));
		this.parent = parent;
		this.workingCopy = config.copy();
	}

	/**
	 * Widgets take their initial values from workingCopy here. Everything sits in a 310-pixel
	 * column starting 155 pixels left of center; the two bottom buttons sit just left and right of
	 * center.
	 */
	@Override
	protected void method_25426() {
		this.method_71536(1.0F);
		int left = this.field_22789 / 2 - 155;
		int fullWidth = 310;
		int halfWidth = 150;

		this.weaponButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), button -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new SwordSelectionScreen(this, this.workingCopy));
			}
		}).method_46434(left, 52, fullWidth, 20).method_46431());
		this.updateWeaponButton();

		this.colorField = new class_342(this.field_22793, left, 116, 276, 20, class_2561.method_43471("screenshot.config.flash_color"));
		this.colorField.method_1852(formatColor(this.workingCopy.flashColor));
		// Seven characters fit a leading # plus six hex digits.
		this.colorField.method_1880(7);
		this.method_37063(this.colorField);

		// Slider callbacks write straight into workingCopy as the value changes, so Cancel simply
		// leaves this copy behind.
		this.method_37063(new MillisecondsSlider(left, 146, fullWidth, this.workingCopy.flashDurationMs, value -> this.workingCopy.flashDurationMs = value));
		this.method_37063(new PercentSlider(left, 174, fullWidth, this.workingCopy.flashOpacity, "screenshot.config.flash_opacity", 0.0F, 1.0F, value -> this.workingCopy.flashOpacity = value));
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screenshot.config.sound_import"), button -> importSoundFromDevice())
			.method_46434(left, 228, halfWidth, 20)
			.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screenshot.config.sound_list"), button -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new SoundSelectionScreen(this, this.workingCopy));
			}
		}).method_46434(left + halfWidth + 10, 228, halfWidth, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> saveAndClose())
			.method_46434(left, this.field_22790 - 28, halfWidth, 20)
			.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
			.method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, halfWidth, 20)
			.method_46431());
	}

	@Override
	public void method_25393() {
		// Invalid hex input is shown in red
		this.colorField.method_1868(parseColor(this.colorField.method_1882()) == null ? 0xFFFF5555 : 0xFFE0E0E0);
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The translucent backdrop is drawn before super so the widgets appear on top of it.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0101010);
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43471("screenshot.config.section_weapon"), this.field_22789 / 2, 34, 0xFFFFE89C);
		context.method_27535(this.field_22793, class_2561.method_43469("screenshot.config.weapon_count", this.workingCopy.selectedSwordIds().size()), this.field_22789 / 2 - 155, 78, 0xFFCFCFCF);
		context.method_27534(this.field_22793, class_2561.method_43471("screenshot.config.section_flash"), this.field_22789 / 2, 96, 0xFFFFE89C);
		context.method_27535(this.field_22793, class_2561.method_43471("screenshot.config.flash_color_short"), this.colorField.method_46426(), 104, 0xFFFFFFFF);

		// The swatch shows the typed color when it parses and the stored color otherwise; OR-ing
		// with 0xFF000000 forces full alpha, so "#00FF00" becomes 0xFF00FF00.
		Integer previewColor = parseColor(this.colorField.method_1882());
		int swatchColor = (previewColor == null ? this.workingCopy.flashColor : previewColor) | 0xFF000000;
		context.method_25294(this.colorField.method_46426() + this.colorField.method_25368() + 8, this.colorField.method_46427() + 2, this.colorField.method_46426() + this.colorField.method_25368() + 30, this.colorField.method_46427() + 18, swatchColor);

		context.method_27535(this.field_22793, class_2561.method_43471("screenshot.config.sound_short"), this.field_22789 / 2 - 155, 216, 0xFFFFFFFF);
		context.method_27535(this.field_22793, currentSoundText(), this.field_22789 / 2 - 155, 254, 0xFFCFCFCF);
	}

	/**
	 * A successful import both turns sound on and selects the imported name; a null from either
	 * SoundLibrary call leaves the copy as it was.
	 */
	private void importSoundFromDevice() {
		Path pickedFile = SoundLibrary.openImportDialog();
		if (pickedFile == null) {
			return;
		}

		String importedFileName = SoundLibrary.importSound(pickedFile);
		if (importedFileName != null) {
			this.workingCopy.soundEnabled = true;
			this.workingCopy.selectedSoundFileName = importedFileName;
		}
	}

	private void saveAndClose() {
		if (this.field_22787 == null) {
			return;
		}

		// If the color text does not parse, Done does nothing and the screen stays open with the
		// red text as the only feedback.
		Integer parsedColor = parseColor(this.colorField.method_1882());
		if (parsedColor == null) {
			return;
		}

		this.workingCopy.flashColor = parsedColor;
		this.workingCopy.sanitize();
		SoundLibrary.initialize(this.workingCopy);

		// The screen switches back right away without waiting for the reload; a failure of the
		// returned future is only logged.
		CompletableFuture<Void> future = ScreenshotMod.saveAndApply(this.field_22787, this.workingCopy);
		this.field_22787.method_1507(this.parent);
		future.exceptionally(throwable -> {
			ScreenshotMod.LOGGER.error("Failed to reload resources after saving screenshot config", throwable);
			return null;
		});
	}

	private void updateWeaponButton() {
		this.weaponButton.method_25355(class_2561.method_43471("screenshot.config.weapon_button"));
	}

	/**
	 * The checks run in order: sound turned off, then no resolvable sound, then the resolved
	 * file's name.
	 */
	private class_2561 currentSoundText() {
		if (!this.workingCopy.soundEnabled) {
			return class_2561.method_43471("screenshot.config.sound_disabled_short");
		}

		Path sound = SoundLibrary.resolveSelectedSound(this.workingCopy);
		if (sound == null) {
			return class_2561.method_43471("screenshot.config.sound_none");
		}

		return class_2561.method_43469("screenshot.config.sound_current", sound.getFileName().toString());
	}

	private static String formatColor(int color) {
		return "#%06X".formatted(color & 0x00FFFFFF);
	}

	/**
	 * Trims the text, removes every '#', and requires exactly six remaining characters parsed as
	 * hex; " #1a2B3c " gives 0x1A2B3C, and anything that fails gives null.
	 */
	private static Integer parseColor(String value) {
		if (value == null) {
			return null;
		}

		String normalized = value.trim().replace("#", "");
		if (normalized.length() != 6) {
			return null;
		}

		try {
			return Integer.parseInt(normalized, 16);
		} catch (NumberFormatException ignored) {
			return null;
		}
	}

	@FunctionalInterface
	private interface FloatConsumer {
		void accept(float value);
	}

	@FunctionalInterface
	private interface IntConsumer {
		void accept(int value);
	}

	/**
	 * Common base for the sliders below: it fixes the height at 20 and starts with an empty label.
	 * setValueProgrammatically clamps a position into 0..1 and refreshes the label.
	 */
	private abstract static class ConfigSlider extends class_357 {
		protected ConfigSlider(int x, int y, int width, double value) {
			super(x, y, width, 20, class_2561.method_43473(), value);
		}

		protected void setValueProgrammatically(double value) {
			this.field_22753 = class_3532.method_15350(value, 0.0D, 1.0D);
			this.method_25346();
		}
	}

	/**
	 * The label shows the raw slider position as a percent, while method_25344 maps that position
	 * into minValue..maxValue. With the 0..1 range used here, position 0.9 shows 90 and stores
	 * 0.9.
	 */
	private static final class PercentSlider extends ConfigSlider {
		private final String translationKey;
		private final float minValue;
		private final float maxValue;
		private final FloatConsumer consumer;

		private PercentSlider(int x, int y, int width, float normalized, String translationKey, float minValue, float maxValue, FloatConsumer consumer) {
			super(x, y, width, normalized);
			this.translationKey = translationKey;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.consumer = consumer;
			// The label is set once translationKey has been assigned.
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			int percent = (int) Math.round(this.field_22753 * 100.0D);
			this.method_25355(class_2561.method_43469(this.translationKey, percent));
		}

		@Override
		protected void method_25344() {
			float actual = class_3532.method_16439((float) this.field_22753, this.minValue, this.maxValue);
			this.consumer.accept(actual);
		}
	}

	private static final class MillisecondsSlider extends ConfigSlider {
		private final IntConsumer consumer;

		private MillisecondsSlider(int x, int y, int width, int milliseconds, IntConsumer consumer) {
			// Inverse of toMilliseconds: 160 ms starts the slider at (160 − 50) / 950 ≈ 0.116.
			super(x, y, width, (milliseconds - 50.0D) / 950.0D);
			this.consumer = consumer;
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43469("screenshot.config.flash_duration", this.toMilliseconds()));
		}

		@Override
		protected void method_25344() {
			this.consumer.accept(this.toMilliseconds());
		}

		// Maps the slider position onto 50..1000 ms
		private int toMilliseconds() {
			// Example: position 0.5 gives 50 + 475 = 525 ms; rounding makes every position land on
			// a whole millisecond.
			return 50 + (int) Math.round(this.field_22753 * 950.0D);
		}
	}
}
