/*
 * Lists the sound choices as rows, each with a select button: first a row that disables sound,
 * then one row for each file from SoundLibrary.listSounds. A click writes soundEnabled and
 * selectedSoundFileName straight into the config object that was passed in, then relabels every
 * row so the labels follow the new choice. Closing returns to the parent screen without saving
 * anything.
 */
package com.velrelin.screenshot;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.jspecify.annotations.Nullable;

public final class SoundSelectionScreen extends class_437 {
	private final class_437 parent;
	private final ScreenshotConfig config;
	/**
	 * Assigned in method_25426 and read by the entries' click handlers, so clicks depend on that
	 * method having run.
	 */
	private SoundListWidget soundListWidget;

	public SoundSelectionScreen(class_437 parent, ScreenshotConfig config) {
		super(class_2561.method_43471("screenshot.config.sound_list_screen"));
		this.parent = parent;
		this.config = config;
	}

	@Override
	protected void method_25426() {
		this.method_71536(1.0f);
		// The list starts at y 32 with 30-pixel rows and is 68 pixels shorter than the screen: for
		// a height of 240 it spans y 32 to 204, leaving room for the buttons at y 212.
		this.soundListWidget = this.method_37063(new SoundListWidget(this.field_22787, this.field_22789, this.field_22790 - 68, 32, 30));
		// The first entry represents "sound disabled"
		this.soundListWidget.addSoundEntry(new SoundEntry(null));
		for (Path soundPath : SoundLibrary.listSounds()) {
			this.soundListWidget.addSoundEntry(new SoundEntry(soundPath));
		}

		// The two 150-wide buttons sit at width/2-155 and width/2+5, leaving a 10-pixel gap
		// centred on the screen.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screenshot.config.open_sound_folder"), button -> SoundLibrary.openSoundsFolder())
				.method_46434(this.field_22789 / 2 - 155, this.field_22790 - 28, 150, 20)
				.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
				.method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, 150, 20)
				.method_46431());
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		// The translucent fill is drawn first and the title last, at y 12, so the title stays on
		// top of the widgets.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0101010);
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
	}

	private final class SoundListWidget extends class_4265<SoundEntry> {
		private SoundListWidget(class_310 client, int width, int height, int y, int itemHeight) {
			super(client, width, height, y, itemHeight);
		}

		private void addSoundEntry(SoundEntry entry) {
			this.method_25321(entry);
		}

		private void refreshButtons() {
			for (SoundEntry entry : this.method_25396()) {
				entry.refreshButton();
			}
		}

		@Override
		public @Nullable class_364 method_25399() {
			return super.method_25336();
		}
	}

	private final class SoundEntry extends class_4265.class_4266<SoundEntry> {
		private final Path soundPath;
		private final class_4185 selectButton;

		/**
		 * A null soundPath marks the "sound disabled" row.
		 */
		private SoundEntry(Path soundPath) {
			this.soundPath = soundPath;
			// The button starts with an empty label and at position 0,0; refreshButton sets the
			// text, and method_25343 moves it into place on each render.
			this.selectButton = class_4185.method_46430(class_2561.method_43473(), button -> {
				if (soundPath == null) {
					config.soundEnabled = false;
				} else {
					config.soundEnabled = true;
					config.selectedSoundFileName = soundPath.getFileName().toString();
				}
				// Every row is relabeled, because a click can deselect a row other than this one.
				soundListWidget.refreshButtons();
			}).method_46434(0, 0, 90, 20).method_46431();
			this.refreshButton();
		}

		private void refreshButton() {
			this.selectButton.method_25355(class_2561.method_43471(this.isSelected() ? "screenshot.config.selected" : "screenshot.config.not_selected"));
		}

		/**
		 * The disabled row counts as selected whenever soundEnabled is false; a file row needs
		 * sound enabled and an exact, case-sensitive file-name match.
		 */
		private boolean isSelected() {
			if (this.soundPath == null) {
				return !config.soundEnabled;
			}

			return config.soundEnabled && this.soundPath.getFileName().toString().equals(config.selectedSoundFileName);
		}

		@Override
		public void method_48206(Consumer<class_339> consumer) {
			consumer.accept(this.selectButton);
		}

		@Override
		public List<? extends class_364> method_25396() {
			return List.of(this.selectButton);
		}

		@Override
		public List<? extends class_6379> method_37025() {
			return List.of(this.selectButton);
		}

		@Override
		public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
			if (this.soundPath == null) {
				context.method_27535(SoundSelectionScreen.this.field_22793, class_2561.method_43471("screenshot.config.sound_disabled_short"), this.method_73380() + 8, this.method_46427() + 10, 0xFFFFFFFF);
			} else {
				context.method_27535(SoundSelectionScreen.this.field_22793, class_2561.method_43470(this.soundPath.getFileName().toString()), this.method_73380() + 8, this.method_46427() + 10, 0xFFFFFFFF);
			}

			// The button position is recomputed on every render from the row's current
			// coordinates, so it follows the row.
			this.selectButton.method_48229(this.method_73389() - 92, this.method_46427() + 4);
			this.selectButton.method_25394(context, mouseX, mouseY, deltaTicks);
		}
	}
}
