// Stand-in for Minecraft's ParentElement (class_4069): hands a click to the first child that takes it,
// which then has the focus.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
	List<? extends class_364> method_25396();

	class_364 method_25399();

	void setFocused(class_364 focused);

	@Override
	default boolean mouseClicked(double mouseX, double mouseY) {
		// Asks each child in turn; Minecraft asks only the hovered one.
		for (class_364 child : this.method_25396()) {
			if (child.mouseClicked(mouseX, mouseY)) {
				this.setFocused(child);
				return true;
			}
		}
		return false;
	}
}
