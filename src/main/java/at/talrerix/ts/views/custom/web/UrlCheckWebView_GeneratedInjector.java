/*
 * Hilt_UrlCheckWebView casts its generated component to this interface to inject an
 * UrlCheckWebView.
 */
package at.talrerix.ts.views.custom.web;

public interface UrlCheckWebView_GeneratedInjector {
  void injectUrlCheckWebView(UrlCheckWebView urlCheckWebView);
}
