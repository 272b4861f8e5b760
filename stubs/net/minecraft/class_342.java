// Stand-in for Minecraft's TextFieldWidget (class_342): a click focuses it.
package net.minecraft;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private int editableColor = 0xFFE0E0E0;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	/**
	 * Minecraft's setText checks the text predicate and notifies the change listener; this stub
	 * does neither.
	 */
	public void method_1852(String text) {
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		this.method_1852(this.text);
	}

	public void method_1868(int color) {
		this.editableColor = color;
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
		context.print("textfield \"%s\" %d,%d %dx%d %s".formatted(this.text, this.x, this.y, this.width, this.height, class_332.color(this.editableColor)));
	}
}
