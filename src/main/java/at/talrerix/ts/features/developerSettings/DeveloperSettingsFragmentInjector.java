/*
 * Target type that HiltDeveloperSettingsFragment casts its component to before calling inject.
 */
package at.talrerix.ts.features.developerSettings;

public interface DeveloperSettingsFragmentInjector {
  void inject(DeveloperSettingsFragment fragment);
}
