// Stand-in for Minecraft's TextRenderer (class_327): text is printed, not measured.
package net.minecraft;

public class class_327 {
}
