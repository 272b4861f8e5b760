// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636).
package net.minecraft;

public class class_636 {
	public void method_2918(class_1657 player, class_1297 target) {
		// The attack's own effects (damage, knockback) are not simulated
	}
}
