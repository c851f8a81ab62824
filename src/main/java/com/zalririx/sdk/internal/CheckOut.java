/*
 * Immutable state-change event carrying a single flag, whether the check-out arose from a warning;
 * equals, hashCode and toString depend only on that flag, so any two instances built with the same
 * flag are equal.
 */
package com.zalririx.sdk.internal;

/**
 * Check-out state.
 *
 * @property fromWarning Whether the check-out comes from a warning
 */
public final class CheckOut implements StateChangeEvent {
  private final boolean fromWarning;

  public CheckOut(boolean fromWarning) {
    this.fromWarning = fromWarning;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CheckOut)) return false;
    CheckOut other = (CheckOut) o;
    return fromWarning == other.fromWarning;
  }

  public int hashCode() {
    return Boolean.hashCode(fromWarning);
  }

  public String toString() {
    return "CheckOut(fromWarning=" + fromWarning + ")";
  }
}
