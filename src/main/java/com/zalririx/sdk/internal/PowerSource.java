package com.zalririx.sdk.internal;

public abstract class PowerSource implements TrackingComponent {

	/**
	 * The type is fixed per instance, so every subclass reports POWER unless it overrides getType.
	 */
	private final ComponentType type = ComponentType.POWER;

	public abstract void stop2();

	@Override
	public ComponentType getType() {
		return type;
	}

}
