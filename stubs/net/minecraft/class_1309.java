// Stand-in for Minecraft's LivingEntity (class_1309): holds a stack in its main hand.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
	public class_1799 mainHandStack = class_1799.EMPTY;

	public class_1799 method_6047() {
		return this.mainHandStack;
	}
}
