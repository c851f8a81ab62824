/*
 * HiltWebViewDebugActivity casts its generated component to this type, then calls inject with
 * itself.
 */
package at.talrerix.ts.features.developerSettings;

public interface WebViewDebugActivityInjector {
  void inject(WebViewDebugActivity activity);
}
