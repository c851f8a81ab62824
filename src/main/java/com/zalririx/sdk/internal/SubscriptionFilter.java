package com.zalririx.sdk.internal;

import java.util.Set;

public interface SubscriptionFilter {
	/**
	 * The Set is raw, so element types are not checked at compile time.
	 */
	void setFilters(Set types);
}
