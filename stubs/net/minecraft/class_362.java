// Stand-in for Minecraft's AbstractParentElement (class_362).
package net.minecraft;

public abstract class class_362 implements class_4069 {
	private class_364 focused;

	@Override
	public class_364 method_25399() {
		return this.focused;
	}

	@Override
	public void setFocused(class_364 focused) {
		// Only stores it; Minecraft also moves focus flags.
		this.focused = focused;
	}
}
