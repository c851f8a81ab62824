/*
 * Extends ValueListener without adding any members.
 */
package com.zalririx.sdk.internal;

public interface IdleAnalyticsListener extends ValueListener {
}
