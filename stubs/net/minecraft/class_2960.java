// Stand-in for Minecraft's Identifier (class_2960): a namespace and a path.
package net.minecraft;

public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			// Minecraft throws its own InvalidIdentifierException here rather than
			// IllegalArgumentException.
			throw new IllegalArgumentException("Invalid identifier " + namespace + ":" + path);
		}
		return new class_2960(namespace, path);
	}

	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		try {
			return colon < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
		} catch (IllegalArgumentException exception) {
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.toString().equals(this.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
