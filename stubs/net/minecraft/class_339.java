// Stand-in for Minecraft's ClickableWidget (class_339): a widget that prints itself when drawn.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected float alpha = 1.0F;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public void setX(int x) {
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int method_46426() {
		return this.x;
	}

	@Override
	public int method_46427() {
		return this.y;
	}

	@Override
	public int method_25368() {
		return this.width;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY) {
		// Unlike Minecraft, there is no active, visible or mouse-button check and no click sound.
		if (!this.isMouseOver(mouseX, mouseY)) {
			return false;
		}
		this.onClick(mouseX, mouseY);
		return true;
	}

	protected void onClick(double mouseX, double mouseY) {
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Minecraft also skips invisible widgets and tracks hovering here.
		this.renderWidget(context, mouseX, mouseY, delta);
	}

	protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float delta);

	protected String box() {
		return "\"%s\" %d,%d %dx%d".formatted(this.message.getString(), this.x, this.y, this.width, this.height);
	}
}
