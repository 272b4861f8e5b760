// Stand-in for Minecraft's ItemRenderState (class_10444): what an item is drawn with.
package net.minecraft;

public class class_10444 {
	class_811 field_55337;
	public class_2960 model;

	public void method_65605() {
		this.field_55337 = null;
		this.model = null;
	}
}
