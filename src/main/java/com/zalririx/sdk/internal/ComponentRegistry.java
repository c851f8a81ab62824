/*
 * Registers ValueListener values under a ComponentType, singly or in bulk, and resolves an object
 * by ComponentType and Class.
 */
package com.zalririx.sdk.internal;

public interface ComponentRegistry {

	void register(ComponentType type, ValueListener listener);

	void registerAll(ValueListener... listeners);

	void clear();

	void unregister(ComponentType type, ValueListener listener);

	void unregisterAll(ValueListener... listeners);

	Object resolve(ComponentType type, Class cls);
}
