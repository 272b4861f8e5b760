// Stand-in for Minecraft's MinecraftClient (class_310): the client, its options, packs, sounds and open screen.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_437 field_1755;
	public final class_315 field_1690;
	private final class_3283 resourcePackManager;
	private final class_1144 soundManager = new class_1144();
	private final class_1041 window = new class_1041();

	public class_310(Path gameDir) throws IOException {
		instance = this;
		this.field_1690 = new class_315(this, gameDir.resolve("options.txt"));
		this.resourcePackManager = new class_3283(gameDir.resolve("resourcepacks"));
		// At start-up the packs are scanned and those that options list are selected
		this.resourcePackManager.method_14445();
		this.field_1690.field_1887.removeIf(id -> !this.resourcePackManager.method_49427(id));
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(this, this.window.method_4486(), this.window.method_4502());
		}
	}

	public class_1144 method_1483() {
		return this.soundManager;
	}

	public class_3283 method_1520() {
		return this.resourcePackManager;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public CompletableFuture<Void> method_1513() {
		// Minecraft reloads resources asynchronously; here the reload only prints the enabled
		// packs and returns an already completed future.
		System.out.println("resources reloaded, packs " + this.resourcePackManager.getEnabledIds());
		return CompletableFuture.completedFuture(null);
	}
}
