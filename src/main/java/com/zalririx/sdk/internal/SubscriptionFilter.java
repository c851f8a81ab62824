/*
 * Receives the set of UserClientOption values through setFilters.
 */
package com.zalririx.sdk.internal;

import java.util.Set;
import com.zalririx.sdk.api.domains.UserClientOption;

public interface SubscriptionFilter {
	void setFilters(Set<UserClientOption> types);
}
