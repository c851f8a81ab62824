package app.webview

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView

object WebViewUtils {

    /**
     * The package that provides the system WebView, or null when there is none. Before Android O
     * the system WebView package is looked up by its name.
     */
    fun getPackageInfo(context: Context): PackageInfo? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebView.getCurrentWebViewPackage()
        }
        return try {
            context.packageManager.getPackageInfo("com.google.android.webview", 0)
        } catch (e: Exception) {
            null
        }
    }
}
