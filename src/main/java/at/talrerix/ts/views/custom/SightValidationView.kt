/*
 * Shows a labelled container with a title, an optional subtitle and the current server time
 * formatted as a clock time. Label keys for the title and subtitle come from XML attributes, and
 * the subtitle stays hidden until a key or setSubtitle provides one. refreshTime reads the time
 * and rebuilds the container's content description from all three texts. setTitle and setSubtitle
 * do not update that description, so call refreshTime afterwards to keep it in step.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.config.TimeProvider
import at.talrerix.ticketing.AttrStyleables
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import java.text.DateFormat
import javax.inject.Inject

class SightValidationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SightValidationViewBase(context, attrs, defStyleAttr) {

    private val titleView: TsTextView
    private val subtitleView: TsTextView
    private val timeView: TsTextView
    private val containerLayout: ConstraintLayout

    /**
     * Outside edit mode, init calls refreshTime, which reads this, so it must already be set when
     * this class's init runs.
     */
    @Inject
    lateinit var serverTime: TimeProvider

    init {
        val rootView =
            LayoutInflater.from(context).inflate(ResourceIds2.sight_validation_container, this, true)

        titleView = rootView.findViewById(ResourceIds.sight_validation_title)
        subtitleView = rootView.findViewById(ResourceIds.subtitle)
        timeView = rootView.findViewById(ResourceIds.timestamp_text)
        containerLayout = rootView.findViewById(ResourceIds.labeled_container)

        // Both strings are read before recycle(), which releases the attribute array. They are
        // applied only afterwards.
        context.theme.obtainStyledAttributes(attrs, AttrStyleables.SightValidationView, 0, 0).apply {
            val titleKey =
                getString(AttrStyleables.SightValidationView_titleLabelKey)
            val subtitleKey =
                getString(AttrStyleables.SightValidationView_subtitleLabelKey)
            recycle()

            titleKey?.let { titleView.setLabelKey(it) }
            subtitleKey?.let {
                subtitleView.setLabelKey(it)
                subtitleView.isVisible = true
            }
        }

        // The time is not filled in when the view is drawn in a layout editor.
        if (!isInEditMode) refreshTime()
    }

    fun refreshTime() {
        // The time uses the default locale and time zone. The description joins the texts with
        // commas, in the order title, subtitle, time.
        timeView.text = DateFormat.getTimeInstance().format(serverTime.getCurrentMillis())
        containerLayout.contentDescription = "${titleView.text}, ${subtitleView.text}, ${timeView.text}"
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
        subtitleView.isVisible = true
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
