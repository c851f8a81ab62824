/*
 * A row with icon, title, subtitle and description views inflated from its own layout and filled
 * from XML attributes in init. The titleKey and descriptionKey attributes are translated through
 * each TsTextView's setLabelKey, and the icon is set from a resource id. The icon and description
 * views are made visible only when their attributes are given, and the subtitle only through
 * adjustTitleLayout. Setters let callers replace the title and description afterwards.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import at.talrerix.ticketing.R

class UserAccountButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val titleView: TsTextView
    private val subtitleView: TsTextView
    private val descriptionView: TsTextView

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_user_account_button, this, true
        )

        iconView = view.findViewById(R.id.icon)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        descriptionView = view.findViewById(R.id.description)

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.UserAccountButton, 0, 0)
        val titleLabelKey = attributes.getString(R.styleable.UserAccountButton_titleKey)
        val subtitleText = attributes.getString(R.styleable.UserAccountButton_descriptionKey)
        // A default of 0 marks a missing icon attribute, which is checked below before the image
        // is set.
        val iconDrawableRes = attributes.getResourceId(R.styleable.UserAccountButton_icon, 0)
        attributes.recycle()

        if (!isInEditMode) {
            if (titleLabelKey != null) {
                titleView.setLabelKey(titleLabelKey)
            }
            if (subtitleText != null) {
                // The descriptionKey attribute fills the description view, not the subtitle view.
                descriptionView.setLabelKey(subtitleText)
                descriptionView.visibility = View.VISIBLE
            }
        }
        if (iconDrawableRes != 0) {
            iconView.setImageResource(iconDrawableRes)
            iconView.visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDescription(description: String?) {
        descriptionView.text = description ?: ""
        // Blank text such as " " hides the description, yet it is still written to the view.
        val show = !description.isNullOrBlank()
        descriptionView.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Unsets one constraint of the title so it wraps its content, and shows the subtitle.
    fun adjustTitleLayout() {
        val titleLayoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        titleLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
        titleLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        titleView.layoutParams = titleLayoutParams
        subtitleView.visibility = View.VISIBLE
    }
}
