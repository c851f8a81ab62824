/*
 * Adds nothing beyond ValueListener; every member it has comes from there.
 */
package com.zalririx.sdk.internal;

public interface LocalStore extends ValueListener {
}
