package ui

import android.graphics.Paint
import android.util.Patterns
import android.widget.TextView

/** True for a well-formed web address (scheme optional), as links from the back end are checked before they are shown. */
fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

/** Underlines the text like a link, or takes the underline away again. */
fun TextView.styleAsLink(underline: Boolean) {
    paintFlags = if (underline) paintFlags or Paint.UNDERLINE_TEXT_FLAG
    else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}
