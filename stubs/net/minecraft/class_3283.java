// Stand-in for Minecraft's ResourcePackManager (class_3283): the packs are the folders with a pack.mcmeta
// under <gameDir>/resourcepacks, each "file/<folder>"; the selected ones are the enabled packs.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_3283 {
	private final Path folder;
	private final List<String> available = new ArrayList<>();
	private final List<String> selected = new ArrayList<>();

	public class_3283(Path folder) {
		this.folder = folder;
	}

	public void method_14445() {
		this.available.clear();
		try (Stream<Path> packs = Files.list(this.folder)) {
			packs.filter(pack -> Files.isRegularFile(pack.resolve("pack.mcmeta"))).forEach(pack -> this.available.add("file/" + pack.getFileName()));
		} catch (IOException exception) {
			// No resourcepacks folder: no packs
		}
		this.selected.retainAll(this.available);
	}

	public boolean method_49427(String id) {
		if (!this.available.contains(id) || this.selected.contains(id)) {
			return false;
		}
		return this.selected.add(id);
	}

	public List<String> getEnabledIds() {
		return List.copyOf(this.selected);
	}
}
