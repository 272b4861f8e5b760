// Stand-in for Minecraft's Selectable (class_6379), for narration: nothing is narrated here.
package net.minecraft;

public interface class_6379 {
}
