// Stand-in for Minecraft's ContainerWidget (class_9017).
package net.minecraft;

public abstract class class_9017 extends class_7528 implements class_4069 {
	protected class_9017(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}
}
