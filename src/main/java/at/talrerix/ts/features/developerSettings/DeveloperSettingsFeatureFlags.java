/*
 * isEnabled always returns true, so this flag never reports off.
 */
package at.talrerix.ts.features.developerSettings;

public final class DeveloperSettingsFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
