// Stand-in for Minecraft's Item (class_1792): an item and the item tags it is in.
package net.minecraft;

import java.util.Set;

public class class_1792 implements class_1935 {
	final Set<class_6862<class_1792>> tags;

	public class_1792(Set<class_6862<class_1792>> tags) {
		this.tags = tags;
	}

	@Override
	public class_1792 asItem() {
		return this;
	}
}
