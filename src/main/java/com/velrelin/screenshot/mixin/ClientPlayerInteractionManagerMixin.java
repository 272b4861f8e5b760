/*
 * Calls ScreenshotMod.handleSwordAttack at the start of method_2918 on class_636, but only when
 * the player is a class_746, the target is a class_1309, and the config's isSelected accepts that
 * player's method_6047 result.
 */
package com.velrelin.screenshot.mixin;

import com.velrelin.screenshot.ScreenshotMod;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
abstract class ClientPlayerInteractionManagerMixin {
	/**
	 * Injected at HEAD without cancelling, so method_2918 still runs its own body after this hook
	 * returns.
	 */
	@Inject(method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V", at = @At("HEAD"))
	private void screenshot$triggerAttackFlash(class_1657 player, class_1297 target, CallbackInfo ci) {
		if (!(player instanceof class_746 clientPlayer)) {
			return;
		}
		if (!(target instanceof class_1309)) {
			return;
		}

		if (!ScreenshotMod.getConfig().isSelected(clientPlayer.method_6047())) {
			return;
		}

		ScreenshotMod.handleSwordAttack();
	}
}
