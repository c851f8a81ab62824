package at.talrerix.ts.features

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabbedPageBinding
import app.interceptor.RefreshInterceptor
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackEnd

/** What the job tests do on the app's screens: find the screen shown, sign in, answer a dialog. */
object AppScreens {
    fun navController(main: MainActivity): NavController = navHost(main).navController

    private fun navHost(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen of type [T] shown by the nav host, once its view is there. */
    inline fun <reified T : Fragment> screen(main: MainActivity): T = StartApp.await {
        shown(main).filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }
    }

    fun shown(main: MainActivity): List<Fragment> = navHost(main).childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /** The back end's user the app's requests go as (anonymously after its first start): its stored token's, once loaded. */
    fun currentUser(backEnd: BackEnd): BackEnd.User = StartApp.await {
        backEnd.userOf(ApplicationProvider.getApplicationContext<App>().sharedPref.getUserTokens()!!.accessToken).takeIf { it.device != null }
    }

    /** Signs in with [code] as the login page's redirect hands it to the app. */
    fun logIn(code: String) = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        EntryPointAccessors.fromApplication(app, RefreshInterceptor.SessionHandlerProvider::class.java).sessionHandler().login(code)
    }

    /** The dialog shown last, once it is showing. */
    fun dialog(): Dialog = StartApp.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** The bitmaps the image views under [view] show. */
    fun bitmaps(view: View): List<android.graphics.Bitmap> = when (view) {
        is android.widget.ImageView -> listOfNotNull((view.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { bitmaps(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The message of the error dialog shown last, once it is showing. */
    fun errorMessage(): String = StartApp.await { shownErrorMessage() }

    /** The message of the error dialog shown last, if it is showing now. */
    fun shownErrorMessage(): String? = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
        ?.let { org.robolectric.Shadows.shadowOf(it).message?.toString() }?.takeIf { it.isNotEmpty() }

    fun click(dialog: Dialog, id: Int) {
        dialog.window!!.decorView.findViewById<View>(id).performClick()
        StartApp.idle()
    }

    /** The home screen's views (home is the nav host's primary screen). */
    fun home(main: MainActivity): TabbedPageBinding =
        TabbedPageBinding.bind(navHost(main).childFragmentManager.primaryNavigationFragment!!.requireView())

    /** The user goes to another tab and back: home refreshes when it resumes. */
    fun backToHome(main: MainActivity) {
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        main.bottomNavigationView.selectedItemId = R.id.navigation_home
        StartApp.idle()
    }

    /** The card at [position] of a home pager, once shown; the skeleton home layout leaves the pager unmeasured: laid out as the screen would. */
    fun pagerCard(pager: ViewPager2, position: Int = 0): View = StartApp.await {
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 480, 800)
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView
    }
}
