// Stand-in for Minecraft's ItemStack (class_1799): an item and its components; the stack count is left out.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 EMPTY = new class_1799(class_7923.AIR);
	private final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1935 item) {
		this.item = item.asItem();
	}

	public class_1792 method_7909() {
		return this.item;
	}

	public boolean method_7960() {
		return this.item == class_7923.AIR;
	}

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(this.item);
		copy.components.putAll(this.components);
		return copy;
	}

	public class_2561 method_7964() {
		// Unlike Minecraft, a custom name component is ignored, so the name always comes from the
		// item's translation key.
		return class_2561.method_43471("item." + class_7923.field_41178.method_10221(this.item).toString().replace(':', '.'));
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return this.item.tags.contains(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) this.components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(class_9331<T> type) {
		return (T) this.components.get(type);
	}
}
