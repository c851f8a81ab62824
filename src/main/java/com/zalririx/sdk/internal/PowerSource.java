/*
 * Abstract TrackingComponent whose getType reports ComponentType.POWER, leaving
 * publishCurrentState to subclasses.
 */
package com.zalririx.sdk.internal;

public abstract class PowerSource<T> implements TrackingComponent<T> {

	private final ComponentType type = ComponentType.POWER;

	public abstract void publishCurrentState();

	@Override
	public ComponentType getType() {
		return type;
	}

}
