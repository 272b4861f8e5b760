// Stand-in for Minecraft's ItemModelManager (class_10442): a stack's model is its item model
// component, else its item id.
package net.minecraft;

public class class_10442 {
	public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, class_11566 heldItemContext, int seed) {
		state.method_65605();
		if (!stack.method_7960()) {
			state.field_55337 = displayContext;
			this.method_65596(state, stack, displayContext, world, heldItemContext, seed);
		}
	}

	public void method_65596(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, class_11566 heldItemContext, int seed) {
		class_2960 model = stack.get(class_9334.field_54199);
		state.model = model != null ? model : class_7923.field_41178.method_10221(stack.method_7909());
	}
}
