/*
 * Decides which item stack the renderer draws, replacing an item the config selects with a stack
 * whose component field_54199 holds the camera model id. Only the local player's own held item,
 * and stacks from that player's inventory drawn in context field_4317, are replaced; every other
 * stack is returned unchanged.
 */
package com.velrelin.screenshot;

import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_811;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public final class CameraItemModelHelper {
	private static final class_2960 CAMERA_ITEM_MODEL_ID = ScreenshotMod.id("camera_sword");

	private CameraItemModelHelper() {
	}

	public static class_1799 getVisualStack(class_1799 originalStack, class_811 displayContext, @Nullable class_11566 heldItemContext) {
		class_310 client = class_310.method_1551();
		class_746 player = client.field_1724;
		// Nothing is replaced without a local player, for an empty stack, or for an item the
		// config does not select.
		if (player == null || originalStack.method_7960() || !ScreenshotMod.getConfig().isSelected(originalStack)) {
			return originalStack;
		}

		// Items held by other entities keep their normal model
		if (heldItemContext != null) {
			return heldItemContext.method_72393() == player ? withCameraModel(originalStack) : originalStack;
		}

		if (displayContext == class_811.field_4317 && belongsToPlayerInventory(originalStack, player)) {
			return withCameraModel(originalStack);
		}

		return originalStack;
	}

	private static class_1799 withCameraModel(class_1799 originalStack) {
		class_1799 renderStack = originalStack.method_7972();
		renderStack.method_57379(class_9334.field_54199, CAMERA_ITEM_MODEL_ID);
		return renderStack;
	}

	private static boolean belongsToPlayerInventory(class_1799 stack, class_746 player) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			// This is a reference comparison, so an equal stack that is a different object does
			// not count as the player's.
			if (player.method_31548().method_5438(slot) == stack) {
				return true;
			}
		}

		return false;
	}
}
