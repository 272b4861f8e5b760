// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a non-positional master sound.
package net.minecraft;

public class class_1109 extends class_1102 {
	private class_1109(class_3414 sound, float volume, float pitch) {
		super(sound, volume, pitch);
	}

	public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
		return new class_1109(sound, volume, pitch);
	}
}
