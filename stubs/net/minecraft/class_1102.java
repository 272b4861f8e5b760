// Stand-in for Minecraft's AbstractSoundInstance (class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
	protected final class_2960 id;
	protected final float volume;
	protected final float pitch;

	protected class_1102(class_3414 sound, float volume, float pitch) {
		this.id = sound.id();
		this.volume = volume;
		this.pitch = pitch;
	}

	@Override
	public class_2960 getId() {
		return this.id;
	}

	@Override
	public float getVolume() {
		return this.volume;
	}

	@Override
	public float getPitch() {
		return this.pitch;
	}
}
