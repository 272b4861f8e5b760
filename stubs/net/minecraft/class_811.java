// Stand-in for Minecraft's ItemDisplayContext (class_811): where an item is drawn.
package net.minecraft;

/**
 * Only three of Minecraft's display contexts exist here.
 */
public enum class_811 {
	field_4320,
	field_4322,
	field_4317
}
