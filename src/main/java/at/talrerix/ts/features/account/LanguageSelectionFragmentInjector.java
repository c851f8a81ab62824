/*
 * Target type that HiltLanguageSelectionFragment casts its component to before calling inject.
 */
package at.talrerix.ts.features.account;

public interface LanguageSelectionFragmentInjector {
  void inject(LanguageSelectionFragment fragment);
}
