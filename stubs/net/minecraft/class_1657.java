// Stand-in for Minecraft's PlayerEntity (class_1657): its main hand is the selected hotbar slot.
package net.minecraft;

public abstract class class_1657 extends class_11890 {
	private final class_1661 inventory = new class_1661();

	public class_1661 method_31548() {
		return this.inventory;
	}

	@Override
	public class_1799 method_6047() {
		return this.inventory.method_5438(this.inventory.selectedSlot);
	}
}
