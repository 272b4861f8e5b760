/*
 * Replaces the stack that class_10442 renders with the one CameraItemModelHelper picks for the
 * stack, display context and held-item context. The replacement is rendered by calling
 * method_65596 itself, or nothing is rendered if the replacement is empty, and then the original
 * method is skipped.
 */
package com.velrelin.screenshot.mixin;

import com.velrelin.screenshot.CameraItemModelHelper;

import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10442.class)
abstract class ItemModelManagerMixin {
	@Shadow
	public abstract void method_65596(class_10444 itemRenderState, class_1799 stack, class_811 displayContext, class_1937 world, class_11566 heldItemContext, int seed);

	@Inject(method = "method_65598(Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_1937;Lnet/minecraft/class_11566;I)V", at = @At("HEAD"), cancellable = true)
	private void screenshot$overrideLocalPlayerItemModel(
			class_10444 itemRenderState,
			class_1799 stack,
			class_811 displayContext,
			class_1937 world,
			class_11566 heldItemContext,
			int seed,
			CallbackInfo ci
	) {
		class_1799 visualStack = CameraItemModelHelper.getVisualStack(stack, displayContext, heldItemContext);
		// Same-reference comparison: the helper returning the very same stack means no
		// substitution, so the original method runs normally.
		if (visualStack == stack) {
			return;
		}

		// Runs even for an empty substitute, so an empty result leaves the state as method_65605
		// left it, with nothing rendered into it.
		itemRenderState.method_65605();
		if (!visualStack.method_7960()) {
			((ItemRenderStateAccessor) itemRenderState).screenshot$setDisplayContext(displayContext);
			this.method_65596(itemRenderState, visualStack, displayContext, world, heldItemContext, seed);
		}

		// Reached for both empty and non-empty substitutes, so the original stack is never
		// processed once a substitution happens.
		ci.cancel();
	}
}
