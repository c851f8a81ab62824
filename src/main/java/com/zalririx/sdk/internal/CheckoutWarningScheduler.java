package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.CheckoutWarningListener;

public interface CheckoutWarningScheduler {

	/**
	 * Shared instance. Its durations are fixed once in the static initializer.
	 */
	CheckoutDurations DURATIONS = CheckoutDurations.INSTANCE;

	/**
	 * Schedules the checkout warning.
	 *
	 * @param journeyDuration          the duration passed for the warning
	 * @param checkOutWarningCallBack the callback of the warning
	 */
	public void schedule(Duration journeyDuration, CheckoutWarningListener checkOutWarningCallBack);

	/**
	 * Cancels the warning.
	 */
	void cancel();

	final class CheckoutDurations {

		static final CheckoutDurations INSTANCE = new CheckoutDurations();
		private static final Duration defaultDuration;
		private static final Duration warningDuration;

		private CheckoutDurations() {
		}

		public final Duration getWarningDuration() {
			return warningDuration;
		}

		public final Duration getDefaultDuration() {
			return defaultDuration;
		}

		static {
			Duration.Companion companion;
			companion = Duration.Companion;
			// 120000 ms is 2 minutes.
			defaultDuration = companion.ofMillis(120000L);
			// 600000 ms is 10 minutes, five times the default duration.
			warningDuration = companion.ofMillis(600000L);
		}
	}
}
