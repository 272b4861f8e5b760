// Stand-in for Fabric API's Event: listeners registered, called through the invoker.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
	protected T invoker;

	public final T invoker() {
		return this.invoker;
	}

	public abstract void register(T listener);
}
