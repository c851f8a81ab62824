/*
 * Hilt_TsWebView casts its generated component to this interface to inject a TsWebView.
 */
package at.talrerix.ts.views.custom.web;

public interface TsWebView_GeneratedInjector {
  void injectTsWebView(TsWebView tsWebView);
}
