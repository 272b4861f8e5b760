// Stand-in for Minecraft's PressableWidget (class_4264): a click presses it.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	protected class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	protected void onClick(double mouseX, double mouseY) {
		this.onPress();
	}

	@Override
	protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
		// Prints its box; Minecraft draws the button instead.
		context.print("button " + this.box());
	}
}
