/*
 * Shows one GeneralInfo entry as a single text: the bold title, an en dash, then the HTML message,
 * with an optional link under it. After layout, the text is capped to the lines that fit its
 * measured height. If the last line is then ellipsized, tapping the text calls the caller's
 * callback with the current info. When the info has no usable URL, the link view is reused as a
 * translated "more details" link that calls the same callback.
 */
package at.talrerix.ts.views.custom

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.support.addOnceGlobalLayoutListener
import app.ui.isHttpUrl
import app.ui.openUrl
import app.ui.underlineText
import app.ui.setOnSafeClickListener
import at.talrerix.ticketing.LayoutIds
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.data.models.GeneralInfo
import labels.LabelStore

class GeneralInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GeneralInfoViewBase(context, attrs, defStyleAttr) {

    lateinit var labels: LabelStore

    private val container: ConstraintLayout
    private val descriptionView: TsTextView
    private val linkView: TsTextView
    private val iconView: ImageView
    /**
     * The click handlers read this at click time, so a later show() changes which info they pass.
     */
    private var currentInfo: GeneralInfo? = null
    private var onShowWholeTextClick: (GeneralInfo) -> Unit = ::ignoreInfo

    init {
        inflate(context, LayoutIds.generalInfoLayout, this)
        container = findViewById(ResourceIds.generalInfoContainer)
        descriptionView = findViewById(ResourceIds.generalInfoText)
        linkView = findViewById(ResourceIds.generalInfoLink)
        iconView = findViewById(ResourceIds.generalInfoIcon)
    }

    /**
     * True only when a localized URL exists and passes the isHttpUrl check.
     */
    private fun hasValidUrl(info: GeneralInfo): Boolean {
        val s = info.infoLink?.url?.localized ?: return false
        return s.isHttpUrl
    }

    private fun ignoreInfo(info: GeneralInfo) {
        
    }

    fun show(activity: Activity, generalInfo: GeneralInfo?, onShowWholeTextClick: (GeneralInfo) -> Unit) {
        currentInfo = generalInfo
        this.onShowWholeTextClick = onShowWholeTextClick
        // A null info hides the whole view but still replaces the stored info and callback.
        if (generalInfo == null) {
            visibility = GONE
            return
        }
        val s = generalInfo.infoTitle?.localized
        val s2 = generalInfo.infoMessage?.localized
        var charSequence: Spanned? = if (s2 != null) HtmlCompat.fromHtml(s2, 0) else null
        // The view stays visible if either the title or the message is non-empty, and is hidden
        // otherwise.
        if ((s ?: "").isNotEmpty() || !charSequence.isNullOrEmpty()) {
            if ((s ?: "").isNotEmpty() && !charSequence.isNullOrEmpty()) {
                // Calling toString() here drops any styling the HTML message carried. For title
                // "Notice" and message "Closed", the text becomes "Notice – Closed" with
                // characters 0 to 6 bold.
                val s3 = charSequence.toString()
                val spannable = SpannableString("$s \u2013 $s3")
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, s!!.length, 33)
                charSequence = spannable
            } else if ((s ?: "").isNotEmpty()) {
                val spannable2 = SpannableString(s)
                spannable2.setSpan(StyleSpan(Typeface.BOLD), 0, s!!.length, 33)
                charSequence = spannable2
            }
            descriptionView.text = charSequence
            // Measurement has to wait for layout, because onTextMeasured needs the view's real
            // height.
            descriptionView.addOnceGlobalLayoutListener { onTextMeasured(onShowWholeTextClick) }
            val sequence = generalInfo.infoLink?.label?.localized
            val s4 = generalInfo.infoLink?.url?.localized
            // The link is shown only when its label and URL are both non-empty and the URL starts
            // with "http".
            if (sequence.isNullOrEmpty() || s4.isNullOrEmpty() || !s4.startsWith("http")) {
                linkView.visibility = GONE
            } else {
                linkView.text = sequence
                linkView.visibility = VISIBLE
                linkView.setOnSafeClickListener { openLink(activity, s4, it) }
                linkView.underlineText(true)
            }
            visibility = VISIBLE
            return
        }
        visibility = GONE
    }

    private fun onTextMeasured(onShowWholeTextClick: (GeneralInfo) -> Unit) {
        if (descriptionView.height == 0) return
        // Integer division sets the line cap, e.g. a height of 100 with a line height of 24 allows
        // 4 lines.
        descriptionView.maxLines = descriptionView.height / descriptionView.lineHeight
        // Posted so the relayout under the new maxLines finishes before ellipsis is checked.
        descriptionView.post {
            setupWholeTextClick(onShowWholeTextClick)
        }
    }

    private fun setupWholeTextClick(onShowWholeTextClick: (GeneralInfo) -> Unit) {
        if (isEllipsized(descriptionView)) {
            descriptionView.setOnClickListener {
                onDescriptionClicked(onShowWholeTextClick, it)
            }
            // Returns when there is no current info, since null compared with false is unequal, or
            // when the URL is valid. The "more details" link replaces the real link only when the
            // info lacks a valid URL.
            if (currentInfo?.let { hasValidUrl(it) } != false) {
                return
            }
            val tsTextView = linkView
            tsTextView.text = tsTextView.labels.translate("header.moreDetails.label")
            tsTextView.setOnSafeClickListener { onMoreDetailsClicked(onShowWholeTextClick, it) }
            tsTextView.visibility = VISIBLE
            tsTextView.underlineText(true)
        }
    }

    private fun onDescriptionClicked(onShowWholeTextClick: (GeneralInfo) -> Unit, view: View) {
        val generalInfo = currentInfo ?: return
        onShowWholeTextClick.invoke(generalInfo)
    }

    private fun onMoreDetailsClicked(onShowWholeTextClick: (GeneralInfo) -> Unit, view: View) {
        val generalInfo = currentInfo ?: return
        onShowWholeTextClick.invoke(generalInfo)
    }

    private fun openLink(activity: Activity, str: String, view: View) {
        openUrl(activity, str)
    }

    /**
     * Looks only at the last laid-out line, and a text with no lines counts as not ellipsized.
     */
    private fun isEllipsized(textView: TextView): Boolean {
        val layout: Layout
        if (textView.lineCount > 0) {
            layout = textView.layout
            if (layout.getEllipsisCount(textView.lineCount - 1) > 0) {
                return true
            }
        }
        return false
    }

    fun setTextAlpha(alpha: Float) {
        // Any non-zero alpha makes all three views VISIBLE, including a link that show() had set
        // to GONE, and alpha 0 removes them from layout.
        for (textView in arrayOf(linkView, descriptionView, iconView).asList()) {
            textView.alpha = alpha
            textView.visibility = if (alpha == 0f) GONE else VISIBLE
        }
    }
}
