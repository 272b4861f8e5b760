/*
 * Holds the mod's settings as public mutable fields that Gson reads and writes by name: selected
 * item ids, flash color, opacity and duration, and shutter sound choices. sanitize clamps each
 * number into its range and drops unusable item ids. copy gives a separate instance with its own
 * id set, so an editor can change settings without touching the live config.
 */
package com.velrelin.screenshot;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

public final class ScreenshotConfig {
	/**
	 * Holds each identifier's toString form, so every lookup compares strings; the linked set
	 * keeps insertion order and ignores duplicates.
	 */
	public final LinkedHashSet<String> selectedSwordIds = new LinkedHashSet<>();

	/**
	 * sanitize keeps only the low 24 RGB bits; at draw time alpha comes from flashOpacity.
	 */
	public int flashColor = 0xFFFFFF;
	public float flashOpacity = 0.90F;
	public int flashDurationMs = 160;

	public boolean soundEnabled = true;
	public String selectedSoundFileName = "";
	public float soundVolume = 1.0F;
	public float soundPitch = 1.0F;

	public ScreenshotConfig copy() {
		ScreenshotConfig copy = new ScreenshotConfig();
		copy.selectedSwordIds.addAll(this.selectedSwordIds);
		copy.flashColor = this.flashColor;
		copy.flashOpacity = this.flashOpacity;
		copy.flashDurationMs = this.flashDurationMs;
		copy.soundEnabled = this.soundEnabled;
		copy.selectedSoundFileName = this.selectedSoundFileName;
		copy.soundVolume = this.soundVolume;
		copy.soundPitch = this.soundPitch;
		return copy;
	}

	public void sanitize() {
		this.flashColor &= 0x00FFFFFF;
		// Ranges: opacity 0–1, duration 50–1000 ms, volume 0–1.5, pitch 0.5–2. A loaded duration
		// of 20, for example, becomes 50.
		this.flashOpacity = class_3532.method_15363(this.flashOpacity, 0.0F, 1.0F);
		this.flashDurationMs = class_3532.method_15340(this.flashDurationMs, 50, 1000);
		this.soundVolume = class_3532.method_15363(this.soundVolume, 0.0F, 1.5F);
		this.soundPitch = class_3532.method_15363(this.soundPitch, 0.5F, 2.0F);
		// A null name, possible after JSON loading, becomes empty; any other name is trimmed.
		this.selectedSoundFileName = this.selectedSoundFileName == null ? "" : this.selectedSoundFileName.trim();
		this.selectedSwordIds.removeIf(id -> {
			if (id == null || id.isBlank()) {
				return true;
			}
			class_2960 parsed = class_2960.method_12829(id);
			// Removes ids that fail to parse or that field_41178 rejects through method_10250.
			return parsed == null || !class_7923.field_41178.method_10250(parsed);
		});
	}

	public boolean isSelected(class_1799 stack) {
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return id != null && this.selectedSwordIds.contains(id.toString());
	}

	public boolean isSelected(class_2960 itemId) {
		return this.selectedSwordIds.contains(itemId.toString());
	}

	public void setSelected(class_2960 itemId, boolean selected) {
		if (selected) {
			this.selectedSwordIds.add(itemId.toString());
		} else {
			this.selectedSwordIds.remove(itemId.toString());
		}
	}

	public void replaceSelections(Collection<class_2960> itemIds) {
		this.selectedSwordIds.clear();
		for (class_2960 id : itemIds) {
			this.selectedSwordIds.add(id.toString());
		}
	}

	/**
	 * Returns the live set, not a copy, so a caller's changes alter this config.
	 */
	public Set<String> selectedSwordIds() {
		return this.selectedSwordIds;
	}
}
