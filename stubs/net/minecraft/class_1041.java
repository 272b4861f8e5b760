// Stand-in for Minecraft's Window (class_1041): a fixed GUI-scaled size of 640 x 360.
package net.minecraft;

public class class_1041 {
	public int method_4486() {
		return 640;
	}

	public int method_4502() {
		return 360;
	}
}
