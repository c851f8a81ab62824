/*
 * Reports the flag as on: isEnabled returns true on every call, with no condition.
 */
package at.talrerix.ts.features.account;

public final class AccountFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
