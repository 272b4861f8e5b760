// Stand-in for Minecraft's DrawContext (class_332): each draw call is a printed line with position and
// ARGB colour, so that a person can read the frame; with no output, nothing is printed.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
	private final PrintStream out;

	public class_332(PrintStream out) {
		this.out = out;
	}

	public void print(String line) {
		if (this.out != null) {
			this.out.println(line);
		}
	}

	public void method_25294(int x1, int y1, int x2, int y2, int argb) {
		this.print("fill %d,%d %d,%d %s".formatted(x1, y1, x2, y2, color(argb)));
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
		this.text(text, "centered " + centerX, y, argb);
	}

	public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int argb) {
		this.text(text, "" + x, y, argb);
	}

	private void text(class_2561 text, String x, int y, int argb) {
		// Since 1.21.6, text drawn with alpha 0 is skipped
		if ((argb >>> 24) != 0) {
			this.print("text \"%s\" %s,%d %s".formatted(text.getString(), x, y, color(argb)));
		}
	}

	public static String color(int argb) {
		return "#%08X".formatted(argb);
	}
}
