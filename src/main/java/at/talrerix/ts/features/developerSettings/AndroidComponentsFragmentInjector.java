/*
 * Target type that HiltAndroidComponentsFragment casts its component to before calling inject.
 */
package at.talrerix.ts.features.developerSettings;

public interface AndroidComponentsFragmentInjector {
  void inject(AndroidComponentsFragment fragment);
}
