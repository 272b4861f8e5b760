// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, the first 9 the hotbar.
package net.minecraft;

public class class_1661 implements class_1263 {
	public final class_1799[] slots = new class_1799[36];
	public int selectedSlot;

	public class_1661() {
		java.util.Arrays.fill(this.slots, class_1799.EMPTY);
	}

	@Override
	public int method_5439() {
		return this.slots.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return this.slots[slot];
	}
}
