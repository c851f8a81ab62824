/*
 * Builds an infocard view with a title, a message, an optional button and an image, and takes its
 * starting values from XML attributes. The init block first inflates the layout and looks up the
 * four child views, and then it applies the styled attributes to them. The public setters change
 * the same children later on. The title and message are usually given as label keys and passed to
 * the text views, but setMessage sets literal text instead.
 */
package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import at.talrerix.ts.ResIds
import at.talrerix.ts.ResLayouts
import at.talrerix.ts.ResStyleables
import at.talrerix.ts.views.custom.TsButton
import at.talrerix.ts.views.custom.TsImageView
import at.talrerix.ts.views.custom.TsTextView

import labels.LabelStore

class InfocardInfoIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InfocardView(context, attrs, defStyleAttr) {

    lateinit var labels: LabelStore
    private val titleText: TsTextView
    private val messageText: TsTextView
    private val button: TsButton
    private val image: TsImageView

    init {
        inflate(context, ResLayouts.view_infocard_info_indicator, this)
        titleText = findViewById(ResIds.infocard_info_indicator_title)
        messageText = findViewById(ResIds.infocard_info_indicator_message)
        button = findViewById(ResIds.infocard_info_indicator_button)
        image = findViewById(ResIds.infocard_info_indicator_image)

        // defStyleAttr is not passed here, so only the tag and the theme supply these values; the
        // array is recycled once all four values are read.
        val a = context.theme.obtainStyledAttributes(attrs, ResStyleables.InfocardInfoIndicator, 0, 0)
        val title = a.getString(ResStyleables.InfocardInfoIndicator_title)
        val message = a.getString(ResStyleables.InfocardInfoIndicator_message)
        val hasButton = a.getBoolean(ResStyleables.InfocardInfoIndicator_hasButton, false)
        // -1 marks a missing image, and the drawable is loaded only when a real resource ID is
        // present.
        val imageRes = a.getResourceId(ResStyleables.InfocardInfoIndicator_image, -1)
        a.recycle()

        // Label keys are skipped in the layout editor preview, so the layout's own text shows
        // there.
        if (isInEditMode.not()) {
            if (title != null) {
                titleText.setLabelKey(title)
            }
            if (message != null) {
                messageText.setLabelKey(message)
            }
        }
        // The button stays hidden unless hasButton is set, because it defaults to false.
        if (hasButton.not()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }
        if (imageRes != -1) {
            image.setImageDrawable(ResourcesCompat.getDrawable(resources, imageRes, null))
        }
    }

    /**
     * color is a color resource ID, resolved once and used for both the stroke and the text.
     */
    fun showButton(labelKey: String, color: Int) {
        button.setVisibility(View.VISIBLE)
        button.setLabelKey(labelKey)
        val textColor: ColorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(button.getContext(), color)
        )
        button.strokeColor = textColor
        button.setTextColor(textColor)
    }

    /**
     * Replaces any click listener already set on the button.
     */
    fun setButtonListener(onButtonPressed: () -> Unit) {
        button.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                onButtonPressed.invoke()
            }
        })
    }

    fun setBackgroundColorRes(colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Sets literal text, unlike setMessageLabel, which passes a label key.
     */
    fun setMessage(message: String) {
        messageText.text = message
    }

    fun setMessageLabel(messageLabel: String) {
        messageText.setLabelKey(messageLabel)
    }

    fun setTitleLabel(titleLabelKey: String) {
        titleText.setLabelKey(titleLabelKey)
    }
}
