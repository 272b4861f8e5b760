// Stand-in for Minecraft's client main: starts the client in the game folder, calls the mods' client
// entrypoints, fires CLIENT_STARTED, then runs one typed command a line (listed in the README) until
// quit or the end of input, with a client tick after each, and prints what each did.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11566;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_811;

/**
 * Drives the client from typed lines on standard input, where Minecraft's main opens a window and
 * runs a timed game loop.
 */
public final class Main {
	private final class_310 client;
	private final class_636 interactionManager = new class_636();
	private final class_10442 itemModelManager = new class_10442();
	private class_1937 world;

	private Main(class_310 client) {
		this.client = client;
	}

	public static void main(String[] args) throws Exception {
		class_310 client = new class_310(FabricLoader.getInstance().getGameDir());
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
		}
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
		System.out.println("started");

		Main game = new Main(client);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		// A tick runs only once per command, after it, not twenty times a second as in Minecraft.
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			class_437 screen = client.field_1755;
			game.run(line.trim());
			if (client.field_1755 != null) {
				client.field_1755.method_25393();
			}
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
			if (client.field_1755 != screen) {
				System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.getTitle().getString()));
			}
		}
	}

	private void run(String line) throws Exception {
		String command = line.split(" ", 2)[0];
		String argument = line.substring(command.length()).trim();
		class_746 player = this.client.field_1724;
		class_437 screen = this.client.field_1755;
		if (player == null && (command.equals("hold") || command.equals("attack") || command.equals("items"))) {
			System.out.println("not in a world");
			return;
		}
		switch (command) {
			case "join" -> {
				this.client.field_1724 = new class_746();
				this.world = new class_1937() {
				};
				System.out.println("joined a world");
			}
			case "hold" -> {
				class_2960 id = class_2960.method_12829(argument);
				if (id == null || !class_7923.field_41178.method_10250(id)) {
					System.out.println("unknown item " + argument);
					return;
				}
				class_1661 inventory = player.method_31548();
				inventory.slots[inventory.selectedSlot] = new class_1799(class_7923.field_41178.method_63535(id));
				System.out.println("holding " + id);
			}
			case "attack" -> {
				class_1297 target = argument.equals("zombie") ? new Zombie() : argument.equals("boat") ? new Boat() : null;
				if (target == null) {
					System.out.println("unknown target " + argument);
					return;
				}
				this.interactionManager.method_2918(player, target);
				System.out.println("attacked " + argument);
			}
			case "key" -> {
				if (argument.equals("escape")) {
					if (screen != null) {
						screen.method_25419();
					}
				} else if (argument.length() == 1 && Character.isLetter(argument.charAt(0))) {
					// GLFW key codes of letters are their upper-case characters
					class_304.onKeyPressed(Character.toUpperCase(argument.charAt(0)));
				} else {
					System.out.println("unknown key " + argument);
					return;
				}
				System.out.println("pressed " + argument);
			}
			case "click" -> {
				String[] point = argument.split(" ");
				if (screen == null) {
					System.out.println("no screen open");
					return;
				}
				int x = Integer.parseInt(point[0]);
				int y = Integer.parseInt(point[1]);
				// Minecraft draws a frame before every click; that lays out the rows of lists
				screen.method_25394(new class_332(null), x, y, 0.0F);
				System.out.println(screen.mouseClicked(x, y) ? "clicked " + argument : "nothing at " + argument);
			}
			case "type" -> {
				if (screen != null && screen.method_25399() instanceof class_342 field) {
					field.method_1852(argument);
					System.out.println("typed " + field.method_1882());
				} else {
					System.out.println("no text field focused");
				}
			}
			case "render" -> {
				// A frame is drawn only on this command, not on every loop as in Minecraft.
				class_332 context = new class_332(System.out);
				HudRenderCallback.EVENT.invoker().onHudRender(context, new net.minecraft.class_9779() {
				});
				if (screen != null) {
					screen.method_25394(context, -1, -1, 0.0F);
				}
				System.out.println("frame drawn");
			}
			case "items" -> {
				System.out.println("main hand, first person: " + this.model(player.method_6047(), class_811.field_4322, player));
				for (int slot = 0; slot < 9; slot++) {
					class_1799 stack = player.method_31548().method_5438(slot);
					if (!stack.method_7960()) {
						System.out.println("hotbar " + slot + ", gui: " + this.model(stack, class_811.field_4317, null));
					}
				}
				Zombie zombie = new Zombie();
				zombie.mainHandStack = player.method_6047().method_7972();
				System.out.println("zombie main hand: " + this.model(zombie.method_6047(), class_811.field_4320, zombie));
			}
			case "wait" -> {
				// No ticks run while it sleeps, unlike Minecraft, whose loop keeps ticking.
				Thread.sleep(Long.parseLong(argument));
				System.out.println("waited " + argument + " ms");
			}
			case "modmenu" -> {
				for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
					// Sets each mod's config screen in turn, so only the last stays open; Mod Menu
					// shows a list and opens the one chosen.
					this.client.method_1507(api.getModConfigScreenFactory().create(screen));
				}
			}
			default -> System.out.println("unknown command " + command);
		}
	}

	private String model(class_1799 stack, class_811 displayContext, class_11566 holder) {
		class_10444 state = new class_10444();
		this.itemModelManager.method_65598(state, stack, displayContext, this.world, holder, 0);
		return state.model == null ? "none" : state.model.toString();
	}

	private static final class Zombie extends class_1309 {
	}

	private static final class Boat extends class_1297 {
	}
}
