// Stand-in for Minecraft's Widget (class_8021): a box on the screen.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
	void setX(int x);

	void setY(int y);

	int method_46426();

	int method_46427();

	int method_25368();

	default void method_48229(int x, int y) {
		this.setX(x);
		this.setY(y);
	}

	default void method_48206(Consumer<class_339> consumer) {
	}
}
