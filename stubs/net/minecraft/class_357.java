// Stand-in for Minecraft's SliderWidget (class_357): a click sets the value at that point.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, height, message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	protected void onClick(double mouseX, double mouseY) {
		double previous = this.field_22753;
		this.field_22753 = class_3532.method_15350((mouseX - (this.x + 4)) / (this.width - 8), 0.0D, 1.0D);
		if (previous != this.field_22753) {
			this.method_25344();
		}
		this.method_25346();
	}

	@Override
	protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
		// Prints a line with its box where Minecraft draws the slider texture.
		context.print("slider " + this.box());
	}
}
