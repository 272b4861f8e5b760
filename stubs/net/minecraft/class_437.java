// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
	protected class_310 field_22787;
	protected class_327 field_22793;
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> drawables = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		// Makes its own text renderer; Minecraft's Screen takes the client's.
		this.field_22793 = new class_327();
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		this.drawables.clear();
		this.setFocused(null);
		this.method_25426();
	}

	public class_2561 getTitle() {
		return this.field_22785;
	}

	protected void method_25426() {
	}

	public void method_25393() {
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4068 drawable : this.drawables) {
			drawable.method_25394(context, mouseX, mouseY, delta);
		}
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
		this.drawables.add(child);
		this.children.add(child);
		return child;
	}

	protected void method_71536(float alpha) {
		for (class_364 child : this.children) {
			if (child instanceof class_339 widget) {
				widget.alpha = alpha;
			}
		}
	}

	@Override
	public List<? extends class_364> method_25396() {
		return this.children;
	}
}
