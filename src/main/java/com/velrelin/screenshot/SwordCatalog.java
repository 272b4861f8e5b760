/*
 * Collects each id in the registry field_41178 whose item stack passes method_31573 with
 * field_42611, pairing it with a new stack of that item. The result is sorted by lowercased
 * display name, then by id string; listSwordIds reduces it to the ids in the same order.
 */
package com.velrelin.screenshot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

public final class SwordCatalog {
	private SwordCatalog() {
	}

	public static List<SwordEntry> listSwords() {
		List<SwordEntry> swords = new ArrayList<>();
		for (class_2960 itemId : class_7923.field_41178.method_10235()) {
			class_1792 item = class_7923.field_41178.method_63535(itemId);
			// This stack is used only for the test; a separate stack is stored in the entry.
			if (!new class_1799(item).method_31573(class_3489.field_42611)) {
				continue;
			}

			swords.add(new SwordEntry(itemId, new class_1799(item)));
		}

		// Items with the same name are ordered by their id string, so the order is stable.
		swords.sort(Comparator.comparing((SwordEntry entry) -> entry.stack().method_7964().getString().toLowerCase())
				.thenComparing(entry -> entry.id().toString()));
		return swords;
	}

	public static List<class_2960> listSwordIds() {
		return listSwords().stream().map(SwordEntry::id).toList();
	}

	public record SwordEntry(class_2960 id, class_1799 stack) {
	}
}
