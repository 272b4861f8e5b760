// Stand-in for Minecraft's EntryListWidget (class_350): rows of 220 wide, centred, one below the other
// from the top; rows that do not fit are not drawn (no scrolling).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_9017 {
	private final List<E> entries = new ArrayList<>();
	private final int itemHeight;
	private E focused;

	public class_350(class_310 client, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.itemHeight = itemHeight;
	}

	protected int method_25321(E entry) {
		this.entries.add(entry);
		return this.entries.size() - 1;
	}

	@Override
	public final List<E> method_25396() {
		return this.entries;
	}

	public E method_25336() {
		return this.focused;
	}

	@Override
	public class_364 method_25399() {
		return this.method_25336();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setFocused(class_364 focused) {
		this.focused = (E) focused;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY) {
		for (E entry : this.entries) {
			if (this.isOver(entry, mouseX, mouseY) && entry.mouseClicked(mouseX, mouseY)) {
				this.setFocused(entry);
				return true;
			}
		}
		return false;
	}

	private boolean isOver(E entry, double mouseX, double mouseY) {
		int left = entry.method_46426();
		int top = entry.method_46427();
		return mouseX >= left && mouseX < left + 220 && mouseY >= top && mouseY < top + this.itemHeight - 4;
	}

	/**
	 * Minecraft scrolls this list and clips its rows; this stub has no scrolling and stops at the
	 * first row whose bottom passes the list's bottom, so rows below are never drawn.
	 */
	@Override
	protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
		for (int index = 0; index < this.entries.size(); index++) {
			E entry = this.entries.get(index);
			entry.setX(this.x + this.width / 2 - 110);
			entry.setY(this.y + 4 + index * this.itemHeight);
			if (entry.method_46427() + this.itemHeight - 4 > this.y + this.height) {
				break;
			}
			context.print("row %d %d,%d 220x%d".formatted(index, entry.method_46426(), entry.method_46427(), this.itemHeight - 4));
			entry.method_25343(context, mouseX, mouseY, this.isOver(entry, mouseX, mouseY), delta);
		}
	}

	public abstract static class class_351<E extends class_351<E>> implements class_364, class_8021 {
		private int x;
		private int y;

		@Override
		public void setX(int x) {
			this.x = x;
		}

		@Override
		public void setY(int y) {
			this.y = y;
		}

		@Override
		public int method_46426() {
			return this.x;
		}

		@Override
		public int method_46427() {
			return this.y;
		}

		@Override
		public int method_25368() {
			return 220;
		}

		public int method_73380() {
			return this.x;
		}

		public int method_73389() {
			return this.x + 220;
		}

		public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);
	}
}
