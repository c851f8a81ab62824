/*
 * Switch for the login feature; isLoginEnabled is fixed to return true.
 */
package at.talrerix.ts.features.login;

public final class LoginFeatureFlags {
  public static boolean isLoginEnabled() {
    return true;
  }
}
