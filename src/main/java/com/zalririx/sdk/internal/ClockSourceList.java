package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ClockSource;

/**
 * Serializes {@link ClockSource} values.
 */
public final class ClockSourceList extends SerializableEnumSerializer {

	public static final ClockSourceList INSTANCE = new ClockSourceList();

	/**
	 * Private so INSTANCE stays the only instance. UNKNOWN is passed alongside every declared
	 * constant.
	 */
	private ClockSourceList() {
		super(ClockSource.values(), ClockSource.UNKNOWN);
	}
}
