// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.Set;

public interface class_2378<T> {
	Set<class_2960> method_10235();

	T method_63535(class_2960 id);

	class_2960 method_10221(T value);

	boolean method_10250(class_2960 id);
}
