/*
 * Checks the general info in the home header and the disruption detail sheet. Tests either add
 * info to the BackEnd or build a HimInfoDetails, then bring up the header or navigate to the
 * sheet. They read the dialog fragment that openDialog finds and compare its visible texts.
 * layOutHeader hooks the pre-draw pass so the header gets a real width, which lets the
 * WrappingText shadows wrap a long message and the header cut it off.
 */
package at.talrerix.ts.features.generalInfoDetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import app.config.GsonProvider
import app.ui.binding.DetailSheetBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ticketing.WrappingText
import at.talrerix.ts.data.models.himinfo.HimInfo
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetDirections
import at.talrerix.ts.views.custom.himinfo.HimInfoDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackEnd

/** J24: the general info on home and its detail; a disruption (HIM) detail lists its messages. */
@RunWith(RobolectricTestRunner::class)
class InfoDetailJobsTest {

    /** With text that wraps (legacy graphics draw one line): the header cuts a long text off, and only then offers its detail. */
    @Config(shadows = [WrappingText.LineBreakerShadow::class, WrappingText.MeasuredTextShadow::class])
    @Test
    fun aGeneralInfoCutOffInTheHomeHeaderOpensItsDetailWhenTapped() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // The pre-draw hook goes in before any info exists, so it also covers the header when
            // it appears later.
            layOutHeader(main)
            // a general info comes up while the user is on another tab; home shows it on the user's return
            main.bottomNavigationView.selectedItemId = R.id.navigation_account
            StartApp.idle()
            // Ten copies of the sentence make the text far longer than one header line, so it is
            // long enough to be cut off.
            val message = "Wegen Bauarbeiten fahren zwischen Wien und Linz Ersatzbusse. ".repeat(10).trim()
            backEnd.generalInfos += "Bauarbeiten" to message
            main.bottomNavigationView.selectedItemId = R.id.navigation_home
            StartApp.idle()
            val text = StartApp.await { main.findViewById<TextView>(R.id.generalInfoText)?.takeIf { it.text.isNotEmpty() } }
            assertEquals("Bauarbeiten \u2013 $message", text.text.toString())
            // The listener is awaited separately because the cut-off is only detected after
            // layout, later than the text is set.
            StartApp.await { text.takeIf { it.hasOnClickListeners() } }
            // without a link of its own, the info offers "more details" in the link's place
            assertEquals((main.application as App).labels.translate("header.moreDetails.label"), main.findViewById<TextView>(R.id.generalInfoLink).text.toString())
            text.performClick()
            StartApp.idle()
            // The detail opens as a dialog fragment; its window's decor view must hold both the
            // title and the full message.
            val texts = StartApp.visibleTexts(openDialog(main).requireDialog().window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Bauarbeiten", message)))
        }
    }

    @Config(shadows = [WrappingText.LineBreakerShadow::class, WrappingText.MeasuredTextShadow::class])
    @Test
    fun theLinkOfAGeneralInfoOpensFromItsDetail() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            layOutHeader(main)
            backEnd.generalInfos += "Bauarbeiten" to "Wegen Bauarbeiten fahren zwischen Wien und Linz Ersatzbusse. ".repeat(10).trim()
            // Links are keyed by the info's title and pair the link label with its URL.
            backEnd.generalInfoLinks["Bauarbeiten"] = "Ersatzfahrplan" to "https://example.org/ersatzfahrplan"
            AppScreens.backToHome(main)
            StartApp.await { main.findViewById<TextView>(R.id.generalInfoText)?.takeIf { it.hasOnClickListeners() } }.performClick()
            StartApp.idle()
            // On the detail sheet, the binding's priceView carries the link label.
            val link = DetailSheetBinding.bind(openDialog(main).requireView()).priceView
            assertEquals("Ersatzfahrplan", link.text.toString())
            link.performClick()
            // The link leaves the app as an ACTION_VIEW intent, read from the application's
            // started activities.
            val opened = StartApp.await { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            assertEquals("https://example.org/ersatzfahrplan", opened.dataString)
        }
    }

    @Test
    fun withoutGeneralInfoTheHomeHeaderShowsNone() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // With no info at the BackEnd, the whole header view is GONE, not just empty.
            StartApp.await { main.findViewById<View>(R.id.generalInfoView).takeIf { it.visibility == View.GONE } }
        }
    }

    @Test
    fun aDisruptionDetailListsItsMessagesWithTheirValidity() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // The first message has both validity dates and an HTML &#xA; entity that must not
            // appear in the shown text; the second has no dates but has a link.
            val detail = HimInfoDetails(listOf(
                HimInfo(HimInfo.Category.CONSTRUCTION, "Bauarbeiten", null, "Ersatzverkehr&#xA; mit Bussen", "17.12.", "20.12.", null, false),
                HimInfo(HimInfo.Category.CANCELLATION, "Ausfall", null, "Zug 42 entfällt", null, null, "https://example.org/info", false),
            ), "Wien", "Linz")
            // as the ticket shop's page asks for it
            main.findNavController(R.id.nav_host_fragment)
                .navigate(HimDetailBottomSheetDirections.actionHimDetailBottomSheet(GsonProvider.gson.toJson(detail)))
            // The sheet takes the detail as Gson JSON in its navigation argument.
            StartApp.idle()
            val texts = StartApp.visibleTexts(openDialog(main).requireDialog().window!!.decorView)
            // Origin and destination are joined with " - ", and so are the start and end of
            // validity.
            assertTrue(texts.toString(), texts.containsAll(listOf("Wien - Linz", "Bauarbeiten", "Ersatzverkehr mit Bussen",
                "17.12. - 20.12.", "Ausfall", "Zug 42 entfällt")))
        }
    }

    /**
     * The skeleton home layout (a swipe-refresh layout) lays out only its first child: the header is
     * laid out here as the screen's layout would, once it is there and whenever it asks for it.
     */
    private fun layOutHeader(main: MainActivity) {
        // Returning true lets every draw go ahead; the listener only lays out the header first.
        main.window.decorView.viewTreeObserver.addOnPreDrawListener {
            // Layout runs only while a layout is pending or the header has no width yet, so a
            // header already in place is not measured again on every frame.
            main.findViewById<View>(R.id.generalInfoView)?.takeIf { it.isLayoutRequested || it.width == 0 }?.run {
                // The width is exactly the window's and the height is unspecified, so the header
                // takes the height its wrapped text needs.
                measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                layout(0, 0, measuredWidth, measuredHeight)
            }
            true
        }
    }

    /**
     * The last dialog fragment among the nav host's children is taken, which is the one the
     * preceding tap or navigation opened.
     */
    private fun openDialog(main: MainActivity): DialogFragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
}
