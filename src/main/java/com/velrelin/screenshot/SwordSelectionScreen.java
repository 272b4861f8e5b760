/*
 * Shows one row for each item from SwordCatalog.listSwords, with its name, its id in grey, and a
 * toggle button. The toggles and the enable-all and disable-all buttons edit the config's
 * selections in place and relabel the rows. Closing returns to the parent screen; nothing is saved
 * here.
 */
package com.velrelin.screenshot;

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

public final class SwordSelectionScreen extends class_437 {
	private final class_437 parent;
	private final ScreenshotConfig config;
	private SwordListWidget swordListWidget;

	public SwordSelectionScreen(class_437 parent, ScreenshotConfig config) {
		super(class_2561.method_43471("screenshot.config.sword_list"));
		this.parent = parent;
		this.config = config;
	}

	@Override
	protected void method_25426() {
		this.method_71536(1.0f);
		// This uses the same layout as the sound list: for a height of 240 the list runs from y 32
		// to 204, above the buttons at y 212.
		this.swordListWidget = this.method_37063(new SwordListWidget(this.field_22787, this.field_22789, this.field_22790 - 68, 32, 30));
		for (SwordCatalog.SwordEntry sword : SwordCatalog.listSwords()) {
			this.swordListWidget.addSwordEntry(new SwordEntry(sword));
		}

		this.method_37063(class_4185.method_46430(class_2561.method_43471("screenshot.config.enable_all"), button -> {
			// The selection is replaced by the full current id list, then every row is relabeled.
			this.config.replaceSelections(SwordCatalog.listSwordIds());
			this.swordListWidget.refreshButtons();
		}).method_46434(this.field_22789 / 2 - 155, this.field_22790 - 28, 100, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screenshot.config.disable_all"), button -> {
			// This clears the collection returned by selectedSwordIds, then relabels every row.
			this.config.selectedSwordIds().clear();
			this.swordListWidget.refreshButtons();
		}).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
				.method_46434(this.field_22789 / 2 + 55, this.field_22790 - 28, 100, 20)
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
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0101010);
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
	}

	private final class SwordListWidget extends class_4265<SwordEntry> {
		private SwordListWidget(class_310 client, int width, int height, int y, int itemHeight) {
			super(client, width, height, y, itemHeight);
		}

		private void addSwordEntry(SwordEntry entry) {
			this.method_25321(entry);
		}

		private void refreshButtons() {
			for (SwordEntry entry : this.method_25396()) {
				entry.refreshButton();
			}
		}

		@Override
		public @Nullable class_364 method_25399() {
			return super.method_25336();
		}
	}

	private final class SwordEntry extends class_4265.class_4266<SwordEntry> {
		private final SwordCatalog.SwordEntry sword;
		private final class_4185 toggleButton;

		private SwordEntry(SwordCatalog.SwordEntry sword) {
			this.sword = sword;
			this.toggleButton = class_4185.method_46430(class_2561.method_43473(), button -> {
				// Reads the current state and writes its inverse; only this row is relabeled,
				// since no other row's state changes.
				boolean nextValue = !config.isSelected(sword.id());
				config.setSelected(sword.id(), nextValue);
				this.refreshButton();
			}).method_46434(0, 0, 90, 20).method_46431();
			this.refreshButton();
		}

		private void refreshButton() {
			this.toggleButton.method_25355(class_2561.method_43471(config.isSelected(this.sword.id()) ? "screenshot.config.selected" : "screenshot.config.not_selected"));
		}

		@Override
		public void method_48206(Consumer<class_339> consumer) {
			consumer.accept(this.toggleButton);
		}

		@Override
		public List<? extends class_364> method_25396() {
			return List.of(this.toggleButton);
		}

		@Override
		public List<? extends class_6379> method_37025() {
			return List.of(this.toggleButton);
		}

		@Override
		public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
			// The display name is drawn 6 pixels below the row top in white and the id 17 pixels
			// below in grey, both 8 pixels from the left edge.
			context.method_27535(SwordSelectionScreen.this.field_22793, this.sword.stack().method_7964(), this.method_73380() + 8, this.method_46427() + 6, 0xFFFFFFFF);
			context.method_27535(SwordSelectionScreen.this.field_22793, class_2561.method_43470(this.sword.id().toString()), this.method_73380() + 8, this.method_46427() + 17, 0xFF7F7F7F);
			this.toggleButton.method_48229(this.method_73389() - 92, this.method_46427() + 4);
			this.toggleButton.method_25394(context, mouseX, mouseY, deltaTicks);
		}
	}
}
