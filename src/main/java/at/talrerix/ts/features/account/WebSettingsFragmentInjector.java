/*
 * Target type that HiltWebSettingsFragment casts its component to before calling inject.
 */
package at.talrerix.ts.features.account;

public interface WebSettingsFragmentInjector {
  void inject(WebSettingsFragment fragment);
}
