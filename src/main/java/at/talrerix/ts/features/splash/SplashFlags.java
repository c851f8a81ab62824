/*
 * Feature switch whose isEnabled answers true unconditionally.
 */
package at.talrerix.ts.features.splash;

public final class SplashFlags {
  public static boolean isEnabled() {
    return true;
  }
}
