// Stand-in for Minecraft's MutableText (class_5250): a literal, or a key translated by the English
// files of each mod on the class path (assets/<modid>/lang/en_us.json, "minecraft" for this stand-in).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
	private static final Map<String, String> ENGLISH = new HashMap<>();
	private final String keyOrLiteral;
	private final boolean literal;
	private final Object[] args;

	class_5250(String keyOrLiteral, boolean literal, Object... args) {
		this.keyOrLiteral = keyOrLiteral;
		this.literal = literal;
		this.args = args;
	}

	@Override
	public String getString() {
		// Minecraft parses only %s and %n$s itself instead of using String.format, and takes
		// translations from the resource manager rather than the class path.
		return this.literal ? this.keyOrLiteral : String.format(english().getOrDefault(this.keyOrLiteral, this.keyOrLiteral), this.args);
	}

	private static synchronized Map<String, String> english() {
		if (ENGLISH.isEmpty()) {
			ClassLoader loader = class_5250.class.getClassLoader();
			try {
				load(loader.getResource("assets/minecraft/lang/en_us.json"));
				for (URL descriptor : Collections.list(loader.getResources("fabric.mod.json"))) {
					String modId = read(descriptor).get("id").getAsString();
					load(loader.getResource("assets/" + modId + "/lang/en_us.json"));
				}
			} catch (Exception exception) {
				throw new IllegalStateException("Unreadable language file", exception);
			}
		}
		return ENGLISH;
	}

	private static void load(URL file) throws Exception {
		if (file != null) {
			read(file).entrySet().forEach(entry -> ENGLISH.put(entry.getKey(), entry.getValue().getAsString()));
		}
	}

	private static JsonObject read(URL file) throws Exception {
		try (InputStreamReader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, JsonObject.class);
		}
	}
}
