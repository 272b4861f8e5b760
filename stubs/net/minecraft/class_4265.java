// Stand-in for Minecraft's ElementListWidget (class_4265): a list whose rows hold widgets.
package net.minecraft;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		super(client, width, height, y, itemHeight);
	}

	public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {
		private class_364 focused;

		public abstract java.util.List<? extends class_6379> method_37025();

		@Override
		public class_364 method_25399() {
			return this.focused;
		}

		@Override
		public void setFocused(class_364 focused) {
			// Only stores it; Minecraft also moves the children's focus flags.
			this.focused = focused;
		}
	}
}
