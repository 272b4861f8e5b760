/*
 * Exposes a setter for field_55337 on class_10444, used by ItemModelManagerMixin before it
 * delegates rendering.
 */
package com.velrelin.screenshot.mixin;

import net.minecraft.class_10444;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class)
interface ItemRenderStateAccessor {
	@Accessor("field_55337")
	void screenshot$setDisplayContext(class_811 displayContext);
}
