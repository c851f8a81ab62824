/*
 * Wraps a layout whose root is itself a UrlCheckWebView. bind rejects null, casts the root, and
 * stores that one object as both root and webView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import at.talrerix.ts.views.custom.web.UrlCheckWebView;

public final class WebViewBinding2 implements ViewBinding {

	private final UrlCheckWebView root;
	public final UrlCheckWebView webView;

	private WebViewBinding2(UrlCheckWebView root, UrlCheckWebView webView) {
		this.root = root;
		this.webView = webView;
	}

	public static WebViewBinding2 bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any other class fails this cast with ClassCastException.
		UrlCheckWebView webView = (UrlCheckWebView) rootView;
		return new WebViewBinding2(webView, webView);
	}

	@Override
	public UrlCheckWebView getRoot() {
		return root;
	}
}
