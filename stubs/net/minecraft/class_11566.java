// Stand-in for Minecraft's HeldItemContext (class_11566): what holds an item.
package net.minecraft;

public interface class_11566 {
	default class_1309 method_72393() {
		return this instanceof class_1309 living ? living : null;
	}
}
