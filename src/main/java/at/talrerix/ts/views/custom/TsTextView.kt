/*
 * A text view that can take its text from a labelKey attribute, translated by the injected
 * LabelStore, and can mark itself as an accessibility heading. Every setText call, including the
 * one from setLabelKey, is checked for tags or entities. Matching text is parsed as legacy-mode
 * HTML, and an href in it switches on link clicks.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import at.talrerix.ticketing.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
open class TsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InjectableTextView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    init {
        val typedArray: TypedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.TsTextView, 0, 0)
        val labelKey = typedArray.getString(R.styleable.TsTextView_labelKey)
        val heading = typedArray.getBoolean(R.styleable.TsTextView_isHeading, false)
        typedArray.recycle()

        if (labelKey != null && !isInEditMode) {
            setLabelKey(labelKey)
        }
        if (heading) {
            setHeading(true)
        }
    }

    private fun isHtml(text: CharSequence?) : Boolean {
        // Matches any tag or entity, so "a &amp; b" and "<b>x</b>" count as HTML while "a < b"
        // does not.
        return if (text != null) Regex("<[^>]*>|&#?\\w+;").containsMatchIn(text) else false
    }

    // Text with markup is rendered as HTML; links in it become clickable.
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(
            if (isHtml(text)) {
                if (hasLink(text)) enableLinkMovement()
                HtmlCompat.fromHtml(
                    text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else text
            , type)
    }

    private fun hasLink(htmlText: CharSequence?): Boolean {
        // Only the presence of an href attribute is checked; the link target itself is not used.
        return if (htmlText != null) Regex("href=[\"']?([^\"'\\\\s<>]+)[\"']?").containsMatchIn(htmlText) else false
    }

    private fun enableLinkMovement() {
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setHeading(isHeading: Boolean) {
        ViewCompat.setAccessibilityHeading(this, isHeading)
    }

    fun setLabelKey(labelKey: String) {
        text = labels.translate(labelKey)
    }
}
