/*
 * Callback that receives a JourneyState through handle() and returns nothing.
 */
package com.zalririx.sdk.internal;

public interface EventHandler {
	void handle(JourneyState state);
}
