// Stand-in for Minecraft's SoundManager (class_1144): no audio device, a played sound is printed.
package net.minecraft;

public class class_1144 {
	public class_1140.class_11518 method_4873(class_1113 sound) {
		System.out.println("sound " + sound.getId() + " volume " + sound.getVolume() + " pitch " + sound.getPitch());
		return class_1140.class_11518.field_60954;
	}
}
