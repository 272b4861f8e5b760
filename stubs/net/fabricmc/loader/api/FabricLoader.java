// Stand-in for Fabric Loader's FabricLoader, answered by the stand-in launcher KnotClient.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return KnotClient.getLoader();
	}

	Path getGameDir();

	default Path getConfigDir() {
		return this.getGameDir().resolve("config");
	}

	<T> List<T> getEntrypoints(String key, Class<T> type);
}
