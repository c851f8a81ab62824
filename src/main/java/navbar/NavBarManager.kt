/*
 * Keeps a bottom navigation bar, its divider and a separate action button group in step with
 * cart-holder state flows. The constructor titles each menu item, then starts three collectors
 * that run while the activity is at least STARTED: login state redraws the account icon,
 * subscription state toggles the SJ tab and button, and tracking state restyles the button. The
 * hidden flag, set by hideNavBar and cleared by showNavBar, keeps flow updates from revealing the
 * button group while the bar is hidden. Menu items are addressed by DrawModel ordinal, so the menu
 * order must match the enum order.
 */
package navbar

import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.views.custom.TsImageButton
import app.ui.binding.MainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.config.FlavorConfig
import kotlinx.coroutines.launch
import cart.CartItemCountHolder
import app.ui.createInitialsBitmap

class NavBarManager(
    private val activity: MainActivity,
    binding: MainBinding,
) {

    private val navBar: BottomNavigationView = binding.bottomNavigation
    private val divider: View = binding.navDivider
    private val sjButton: TsImageButton = binding.actionButton
    private val sjButtonGroup: Group = binding.group

    /**
     * True between hideNavBar and showNavBar; applySjAboVisibility checks it before making the
     * button group visible.
     */
    private var hidden = false

    init {
        // Uses each enum ordinal as a menu index, so a menu shorter than DrawModel makes getItem
        // throw.
        DrawModel.values().forEach { model ->
            navBar.menu
                .getItem(model.ordinal)
                .setTitle(activity.labels.translate(model.titleKey))
        }

        // Clearing the tint lets the account bitmaps and drawables keep their own colors instead
        // of being recolored by the bar.
        navBar.itemIconTintList = null

        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so the
        // latest flow value is reapplied each time.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.loggedIn.collect { isLoggedIn ->
                    updateAccountIcon(isLoggedIn)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.sjAboActive.collect { isSjAboActive ->
                    applySjAboVisibility(isSjAboActive)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.tracking.collect {
                    updateSjButton()
                }
            }
        }
    }

    fun hideNavBar() {
        navBar.visibility = View.GONE
        divider.visibility = View.GONE
        sjButtonGroup.visibility = View.GONE
        hidden = true
    }

    /**
     * The button group is only switched on here when logged in with an active subscription, and
     * otherwise keeps whatever visibility it last had.
     */
    fun showNavBar() {
        navBar.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        val isSjAboActive = CartItemCountHolder.sjAboActive.value
        val isLoggedIn = CartItemCountHolder.loggedIn.value
        if (isSjAboActive && isLoggedIn)
            sjButtonGroup.visibility = if (FlavorConfig.isSmartJourneyEnabled()) View.VISIBLE else View.GONE
        hidden = false
    }

    private fun makeAccountIconStates(
        unselected: Drawable,
        selected: Drawable,
    ): StateListDrawable = StateListDrawable().apply {
        // StateListDrawable picks the first matching entry and an empty state set matches
        // anything, so the checked entry must come first.
        addState(intArrayOf(android.R.attr.state_checked), selected)
        addState(intArrayOf(), unselected)
    }

    /**
     * Logged in, it builds two initials bitmaps and reapplies the stored subscription state.
     * Logged out, it shows the fixed logged-out icon and passes false, which hides the SJ tab and
     * button.
     */
    fun updateAccountIcon(isLoggedIn: Boolean) {
        val isSjAboActive: Boolean
        if (isLoggedIn) {
            val profile = activity.sharedPref.getPersonProfile()
            // First letters of first and last name
            val initials =
                profile?.let {
                    "${it.firstName?.firstOrNull() ?: ""}${it.lastName?.firstOrNull() ?: ""}"
                } ?: ""

            // The stroked bitmap uses the unselected color for both text and background and goes
            // in the unchecked slot. The filled one below uses the selected colors and is shown
            // when the tab is checked.
            val activeIcon = BitmapDrawable(
                activity.resources,
                createInitialsBitmap(
                    initials = initials,
                    textColor = ContextCompat.getColor(activity, AppColors.navItemUnselected),
                    backgroundColor = ContextCompat.getColor(activity, AppColors.navItemUnselected),
                    hasStroke = true,
                )
            )

            val inactiveIcon = BitmapDrawable(
                activity.resources,
                createInitialsBitmap(
                    initials = initials,
                    textColor = ContextCompat.getColor(activity, AppColors.navItemSelectedText),
                    backgroundColor = ContextCompat.getColor(activity, AppColors.navItemSelectedBackground),
                )
            )
            navBar.menu
                .getItem(DrawModel.ACCOUNT.ordinal)
                .icon = makeAccountIconStates(activeIcon, inactiveIcon)

            isSjAboActive = CartItemCountHolder.sjAboActive.value
        } else {
            navBar.menu
                .getItem(DrawModel.ACCOUNT.ordinal)
                .setIcon(AppCompatResources.getDrawable(activity, AppIcons.accountLoggedOut))
            isSjAboActive = false
        }
        applySjAboVisibility(isSjAboActive)
    }

    private fun applySjAboVisibility(isSjAboActive: Boolean) {
        // Both subscription and login must hold, so a subscription update arriving after logout
        // still hides the SJ items.
        if (isSjAboActive && CartItemCountHolder.loggedIn.value) {
            navBar.menu
                .getItem(DrawModel.SJ.ordinal)
                .isVisible = FlavorConfig.isSmartJourneyEnabled()
            // Restyles the button before the hidden check, so its colors stay current even while
            // the bar is hidden.
            updateSjButton()
            if (hidden) return
            sjButtonGroup.visibility =
                if (FlavorConfig.isSmartJourneyEnabled()) View.VISIBLE else View.GONE
        } else {
            navBar.menu
                .getItem(DrawModel.SJ.ordinal)
                .isVisible = false
            sjButtonGroup.visibility = View.GONE
        }
    }

    private fun tintSjTitle(color: Int) {
        val item = navBar.menu.getItem(DrawModel.SJ.ordinal)

        val title =
            SpannableString(activity.labels.translate(DrawModel.SJ.titleKey))

        // The span covers the whole translated title with flags 0, so the tab label takes the same
        // color as the button tint.
        title.setSpan(
            ForegroundColorSpan(color),
            0,
            title.length,
            0,
        )

        item.title = title
    }

    fun updateSjButton() {
        val isSjTabSelected = navBar.selectedItemId == ResourceIds.smartJourney

        val isTracking = CartItemCountHolder.tracking.value
        // Two flags give four states. For example, tracking while another tab is selected gives
        // TRACKING_UNSELECTED, which supplies the color, icon and description key used below.
        val sjButtonState = when {
            isTracking && isSjTabSelected -> SjButtonState.TRACKING_SELECTED
            isTracking && !isSjTabSelected -> SjButtonState.TRACKING_UNSELECTED
            !isTracking && isSjTabSelected -> SjButtonState.NONTRACKING_SELECTED
            else -> SjButtonState.NONTRACKING_UNSELECTED
        }

        val color = ContextCompat.getColor(activity, sjButtonState.colorRes)

        sjButton.backgroundTintList = ColorStateList.valueOf(color)
        sjButton.foreground = AppCompatResources.getDrawable(activity, sjButtonState.iconRes)

        tintSjTitle(color)

        // The description follows the state, so accessibility services hear whether tracking is
        // on.
        MenuItemCompat.setContentDescription(
            navBar.menu.getItem(DrawModel.SJ.ordinal),
            activity.labels.translate(sjButtonState.descriptionKey),
        )
    }
}
