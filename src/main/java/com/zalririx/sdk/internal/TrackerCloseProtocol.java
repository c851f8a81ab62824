/*
 * Both checkout and close take a TrackerId and a long and report a CloseResult, whose values split
 * into SUCCESS_ outcomes and ERROR outcomes.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

/**
 * The logic of tracker closing.
 */
public interface TrackerCloseProtocol {
	CloseResult checkout(TrackerId trackerId, long toClose);

	CloseResult close(TrackerId trackerId, long toClose);

	public static enum CloseResult {
		SUCCESS_CLOSE_SENT,
		SUCCESS_CHECKOUT_SENT,
		SUCCESS_DONE,
		SUCCESS_MORE,
		ERROR_TRACKER_CLOSED,
		ERROR;

		private static final kotlin.enums.EnumEntries lookup =
				kotlin.enums.EnumEntriesKt.enumEntries(values());
	}
}
