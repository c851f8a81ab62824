/*
 * Supplies a set of keys as a raw Set.
 */
package com.zalririx.sdk.internal;

import java.util.Set;

public interface KeySetProvider {
   Set getKeys();
}
