// Stand-in for Minecraft's PlayerLikeEntity (class_11890).
package net.minecraft;

public abstract class class_11890 extends class_1309 {
}
