// Stand-in for Fabric Loader's launcher (Knot): the start's main class. Reads the mods' fabric.mod.json,
// starts the real Mixin library with the mods' mixin configs, loads the game and the mods through its own
// class loader, which passes each class through the mixin transformer, and runs the game's main.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class KnotClient implements FabricLoader {
	private static KnotClient loader;
	static IMixinTransformerFactory transformerFactory;
	private final Path gameDir;
	private final List<JsonObject> mods = new ArrayList<>();
	final KnotClassLoader classLoader = new KnotClassLoader(KnotClient.class.getClassLoader());

	private KnotClient(Path gameDir) throws IOException {
		this.gameDir = gameDir;
		// Mods are found only on the class path here; Fabric Loader also scans the game
		// directory's mods folder and checks the mods' dependencies.
		for (URL descriptor : Collections.list(KnotClient.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(descriptor.openStream(), StandardCharsets.UTF_8)) {
				this.mods.add(new Gson().fromJson(reader, JsonObject.class));
			}
		}
	}

	public static FabricLoader getLoader() {
		return loader;
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of("");
		for (int index = 0; index + 1 < args.length; index++) {
			if (args[index].equals("--gameDir")) {
				gameDir = Path.of(args[index + 1]);
			}
		}
		loader = new KnotClient(gameDir.toAbsolutePath().normalize());

		System.setProperty("mixin.bootstrapService", MixinServiceKnot.Bootstrap.class.getName());
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		for (JsonObject mod : loader.mods) {
			if (mod.has("mixins")) {
				mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		loader.classLoader.transformer = transformerFactory.createTransformer();

		Class.forName("net.minecraft.client.main.Main", true, loader.classLoader).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	@Override
	public Path getGameDir() {
		return this.gameDir;
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : this.mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all == null || !all.has(key)) {
				continue;
			}
			for (JsonElement entrypoint : all.getAsJsonArray(key)) {
				try {
					entrypoints.add(type.cast(Class.forName(entrypoint.getAsString(), true, this.classLoader).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + entrypoint, exception);
				}
			}
		}
		return entrypoints;
	}

	// Child-first for the classes of the game and the mods (class files in folders on the class path);
	// the loader itself and the libraries come from the parent
	static final class KnotClassLoader extends ClassLoader {
		private IMixinTransformer transformer;

		KnotClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (this.getClassLoadingLock(name)) {
				Class<?> loaded = this.findLoadedClass(name);
				if (loaded == null) {
					URL url = this.getParent().getResource(name.replace('.', '/') + ".class");
					// Only classes in folders are transformed and defined here, while Fabric
					// Loader's Knot also loads the game and mod jars through its own class loader.
					if (url == null || !url.getProtocol().equals("file") || name.startsWith("net.fabricmc.loader.")) {
						return super.loadClass(name, resolve);
					}
					byte[] bytes;
					try (InputStream stream = url.openStream()) {
						bytes = this.transformer.transformClassBytes(name, name, stream.readAllBytes());
					} catch (IOException exception) {
						throw new ClassNotFoundException(name, exception);
					}
					loaded = this.defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) {
					this.resolveClass(loaded);
				}
				return loaded;
			}
		}
	}
}
