// Stand-in for Minecraft's ScrollableWidget (class_7528): no scrolling here.
package net.minecraft;

public abstract class class_7528 extends class_339 {
	protected class_7528(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}
}
