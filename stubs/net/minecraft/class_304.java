// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();
	private final int code;
	private int timesPressed;

	/**
	 * The stub drops translationKey, type and category, which Minecraft's KeyBinding stores.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
		ALL.add(this);
	}

	public static void onKeyPressed(int code) {
		for (class_304 binding : ALL) {
			if (binding.code == code) {
				binding.timesPressed++;
			}
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}
		this.timesPressed--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
	}
}
