// Stand-in for Minecraft's Element (class_364): takes a left click at a point of the screen.
package net.minecraft;

public interface class_364 {
	default boolean mouseClicked(double mouseX, double mouseY) {
		return false;
	}
}
