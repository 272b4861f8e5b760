// Stand-in for Minecraft's GameOptions (class_315): options.txt, of which only the resource pack lists are used.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
	private static final Gson GSON = new Gson();
	public List<String> field_1887 = new ArrayList<>();
	public List<String> field_1846 = new ArrayList<>();
	private final Map<String, String> lines = new LinkedHashMap<>();
	private final class_310 client;
	private final Path file;

	public class_315(class_310 client, Path file) throws IOException {
		this.client = client;
		this.file = file;
		if (Files.exists(file)) {
			for (String line : Files.readAllLines(file)) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					this.lines.put(line.substring(0, colon), line.substring(colon + 1));
				}
			}
		}
		this.field_1887 = this.readList("resourcePacks");
		this.field_1846 = this.readList("incompatibleResourcePacks");
	}

	private List<String> readList(String key) {
		String value = this.lines.get(key);
		return value == null ? new ArrayList<>() : GSON.fromJson(value, new TypeToken<ArrayList<String>>() { }.getType());
	}

	public void method_1640() {
		this.lines.put("resourcePacks", GSON.toJson(this.field_1887));
		this.lines.put("incompatibleResourcePacks", GSON.toJson(this.field_1846));
		StringBuilder text = new StringBuilder();
		this.lines.forEach((key, value) -> text.append(key).append(':').append(value).append('\n'));
		try {
			Files.writeString(this.file, text);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	// Rebuilds both lists from the manager's selected packs, as Minecraft's does
	public void method_49598(class_3283 manager) {
		List<String> before = List.copyOf(this.field_1887);
		this.field_1887.clear();
		this.field_1846.clear();
		// Unlike Minecraft, pinned packs are added too and the incompatible list is never filled.
		this.field_1887.addAll(manager.getEnabledIds());
		this.method_1640();
		if (!this.field_1887.equals(before)) {
			this.client.method_1513();
		}
	}
}
