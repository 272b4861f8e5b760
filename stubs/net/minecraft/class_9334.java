// Stand-in for Minecraft's DataComponentTypes (class_9334).
package net.minecraft;

public class class_9334 {
	/**
	 * One component type, unlike Minecraft's many.
	 */
	public static final class_9331<class_2960> field_54199 = new class_9331<>() {
	};
}
