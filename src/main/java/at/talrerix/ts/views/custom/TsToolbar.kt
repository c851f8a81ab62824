/*
 * An app bar wrapping an inflated MaterialToolbar, set up from XML attributes with texts
 * translated through the injected LabelStore. In init it sets the title and the back content
 * description first. It then sets the back icon with its navigate-up handler, and finally the
 * close or home menu with its click listener. Translated parts are skipped in the layout editor
 * preview. Callers can later replace the back handler, the close action, the title and the icons.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import at.talrerix.ticketing.R
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
class TsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableAppBarLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val toolbar: MaterialToolbar
    private var onCloseClick: (() -> Unit)? = null

    @Inject
    lateinit var labels: LabelStore

    init {
        inflate(context, R.layout.view_ts_toolbar, this)
        // the view itself may carry the id "toolbar" in its layout: take the inflated child
        toolbar = getChildAt(0) as MaterialToolbar

        val attributeSet = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TsToolbar, 0, 0
        )
        val titleKey = attributeSet.getString(R.styleable.TsToolbar_titleKey)
        val showBackNavigation = attributeSet.getBoolean(R.styleable.TsToolbar_showBackButton, false)
        val showCloseButton = attributeSet.getBoolean(R.styleable.TsToolbar_showCloseButton, false)
        val showHomeWhenCloseType = attributeSet.getBoolean(R.styleable.TsToolbar_useHomeIcon, false)
        attributeSet.recycle()

        if (titleKey != null && !isInEditMode) {
            setLabelKey(titleKey)
        }
        if (!isInEditMode) {
            // This is set before any icon, so it applies to whichever navigation icon is shown
            // later.
            toolbar.navigationContentDescription = labels.translate("navigation.backButton.altText")
        }
        if (showBackNavigation) {
            setupBackNavigation()
        }
        if (showCloseButton && !isInEditMode) {
            setupCloseButton(showHomeWhenCloseType)
        }
    }

    private fun setLabelKey(key: String) {
        toolbar.title = labels.translate(key)
    }

    // Shows the back icon and navigates back on click.
    private fun setupBackNavigation() {
        setBackNavigationIcon()
        toolbar.setNavigationOnClickListener {
            // The NavController is resolved from this view's hierarchy at click time, not during
            // setup.
            androidx.navigation.Navigation.findNavController(this).navigateUp()
        }
    }

    fun clearNavigationIcon() {
        toolbar.navigationIcon = null
    }

    fun setBackNavigationIcon() {
        toolbar.navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_back)
    }

    fun setCloseButtonAction(action: () -> Unit) {
        // The action is read at click time, so it may be set before or after setupCloseButton.
        // Until it is set, a close click does nothing but is still consumed.
        onCloseClick = action
    }

    private fun updateCloseIcon(showHome: Boolean) {
        val menuRes = if (showHome) R.menu.toolbar_home else R.menu.toolbar_close
        // Only an item with id action_close in the inflated menu triggers the close action or gets
        // the content description.
        toolbar.inflateMenu(menuRes)
    }

    private fun setupCloseButton(showHome: Boolean) {
        val closeDesc = if (showHome) {
            labels.translate("navigation.home.altText")
        } else {
            labels.translate("navigation.closeButton.altText")
        }

        updateCloseIcon(showHome)
        setCloseButtonContentDescription(closeDesc)

        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_close -> {
                    onCloseClick?.invoke()
                    true
                }
                else -> false
            }
        }
    }

    private fun setCloseButtonContentDescription(desc: String?) {
        if (!isInEditMode) {
            // If the menu has no action_close item, the description is simply not set.
            val closeItem = toolbar.menu.findItem(R.id.action_close)
            if (closeItem != null) {
                MenuItemCompat.setContentDescription(closeItem, desc)
            }
        }
    }

    fun setCustomBackButtonAction(action: () -> Unit) {
        // This replaces the navigate-up listener from setupBackNavigation but leaves the icon
        // unchanged.
        toolbar.setNavigationOnClickListener {
            action.invoke()
        }
    }

    fun setBackButtonContentDescription(contentDescription: String) {
        toolbar.navigationContentDescription = contentDescription
    }

    fun setTitleText(title: String) {
        toolbar.title = title
    }
}
