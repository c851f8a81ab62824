/*
 * Small UI helpers: circular initials avatars, opening web links in another app, detaching and
 * destroying a WebView, underlining text and dp-to-pixel conversion. The BrowserUtils object only
 * forwards to the top-level functions, so a change there reaches both call styles.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import timber.log.Timber

val String.isHttpUrl: Boolean
    get() = startsWith("http://") || startsWith("https://")

/**
 * Scales by the system display density and truncates, e.g. 16.dp at density 2.75 gives 44.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Draws on a fixed 250×250 pixel bitmap; textSize is in pixels and is not scaled by density.
 */
fun createInitialsBitmap(
    initials: String,
    textColor: Int,
    backgroundColor: Int,
    hasStroke: Boolean = false,
    textSize: Float = 120.0f
): Bitmap {
    val size = 250
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        isFakeBoldText = true
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    if (hasStroke) {
        // The 20 px stroke is centred on the path, so radius (250 − 20) / 2 = 115 puts the outer
        // edge at 125, the bitmap's half-width, and the ring is not clipped.
        val strokeWidth = 20f
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        canvas.drawCircle(
            size.toFloat() / 2,
            size.toFloat() / 2,
            (size.toFloat() -strokeWidth) / 2,
            backgroundPaint
        )
    } else {
        canvas.drawCircle(
            size.toFloat() / 2,
            size.toFloat() / 2,
            size.toFloat() / 2,
            backgroundPaint
        )
    }

    val xPos = (canvas.width / 2).toFloat()
    // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down and
    // centres the glyphs vertically; the result is truncated to a whole pixel.
    val yPos = ((canvas.height / 2) - (paint.descent() + paint.ascent()) / 2).toInt().toFloat()

    canvas.drawText(initials, xPos, yPos, paint)
    return bitmap
}

fun openUrl(context: Context?, url: String) {
    if (context == null || !url.isHttpUrl) return

    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)

    // Null contexts and non-http(s) URLs were already dropped; a link no app can handle is only
    // logged at debug level.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.d(e)
    }
}

fun WebView.removeWebView(parent: ViewGroup) {
    // Removal from the parent comes before destroy(); any exception from either is logged and
    // swallowed.
    try {
        parent.removeView(this)
        destroy()
    } catch (e: Exception) {
        Timber.d(e)
    }
}

fun TextView.underlineText(makeBold: Boolean) {
    // The current text becomes a plain string inside the markup, so existing spans are lost and
    // the whole text is parsed as HTML.
    this.text = HtmlCompat.fromHtml("<u>$text</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)

    if (!makeBold) return
    setTypeface(typeface, Typeface.BOLD)
}

/**
 * The helpers above under the name most callers use (BrowserUtils.openUrl, ...).
 */
object BrowserUtils {
    fun openUrl(context: Context?, url: String) = app.ui.openUrl(context, url)

    fun createInitialsBitmap(
        initials: String,
        textColor: Int,
        backgroundColor: Int,
        hasStroke: Boolean = false,
        textSize: Float = 120.0f
    ): Bitmap = app.ui.createInitialsBitmap(initials, textColor, backgroundColor, hasStroke, textSize)

    fun detachWebView(webView: WebView, parent: ViewGroup) = webView.removeWebView(parent)

    /** Lays the theme's touch ripple over the view (borderless or bounded), keeping its background. */
    fun applyRipple(view: android.view.View, borderless: Boolean) {
        // resolveRefs = true follows attribute references so resourceId names the drawable itself.
        val outValue = android.util.TypedValue()
        view.context.theme.resolveAttribute(
            if (borderless) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        view.foreground = androidx.core.content.ContextCompat.getDrawable(view.context, outValue.resourceId)
    }
}
