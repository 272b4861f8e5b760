// Stand-in for Minecraft's Registries (class_7923): the item registry holds the swords of 1.21.11,
// tagged minecraft:swords, a stick and a bow; air is its default.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7923 {
	static final class_1792 AIR = new class_1792(Set.of());
	public static final class_7922<class_1792> field_41178 = new class_7922<>() {
		private final Map<class_2960, class_1792> items = items();

		@Override
		public Set<class_2960> method_10235() {
			return this.items.keySet();
		}

		@Override
		public class_1792 method_63535(class_2960 id) {
			return this.items.getOrDefault(id, AIR);
		}

		@Override
		public class_2960 method_10221(class_1792 item) {
			// Minecraft's defaulted registry gives minecraft:air for an unregistered item; this
			// one throws NoSuchElementException.
			return this.items.entrySet().stream().filter(entry -> entry.getValue() == item).findFirst().orElseThrow().getKey();
		}

		@Override
		public boolean method_10250(class_2960 id) {
			return this.items.containsKey(id);
		}
	};

	private static Map<class_2960, class_1792> items() {
		Map<class_2960, class_1792> items = new LinkedHashMap<>();
		items.put(class_2960.method_60655("minecraft", "air"), AIR);
		for (String name : new String[] {"wooden", "stone", "copper", "iron", "golden", "diamond", "netherite"}) {
			items.put(class_2960.method_60655("minecraft", name + "_sword"), new class_1792(Set.of(class_3489.field_42611)));
		}
		items.put(class_2960.method_60655("minecraft", "stick"), new class_1792(Set.of()));
		items.put(class_2960.method_60655("minecraft", "bow"), new class_1792(Set.of()));
		return items;
	}
}
