package at.talrerix.ts.features.generalInfoDetail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import app.config.GsonProvider
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.data.models.GeneralInfo
import at.talrerix.ts.data.models.InfoLink
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.himinfo.HimInfo
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetDirections
import at.talrerix.ts.views.custom.himinfo.HimInfoDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** J24: the general info on home and its detail; a disruption (HIM) detail lists its messages. */
@RunWith(RobolectricTestRunner::class)
class InfoDetailJobsTest {

    @Test
    fun theGeneralInfoShowsInTheHomeHeaderAndItsDetailShowsItWhole() {
        BackEnd().use { backEnd ->
            val message = "Wegen Bauarbeiten fahren zwischen Wien und Linz Ersatzbusse. ".repeat(10).trim()
            backEnd.generalInfos += "Bauarbeiten" to message
            val main = StartApp.launch(backEnd) as MainActivity
            val text = StartApp.await { main.findViewById<TextView>(R.id.generalInfoText).takeIf { it.isShown && it.text.isNotEmpty() } }
            assertEquals("Bauarbeiten \u2013 $message", text.text.toString())
            // The header offers the detail once its text is cut off; Robolectric's text layout
            // never cuts a line, so the test opens it as the header's tap does.
            val info = GeneralInfo(LangModel("Bauarbeiten", "Bauarbeiten"), LangModel(message, message),
                InfoLink(LangModel("Fahrplan", "Fahrplan"), LangModel("https://example.org/plan", "https://example.org/plan")))
            main.findNavController(R.id.nav_host_fragment)
                .navigate(GeneralInfoDetailFragmentDirections.actionGeneralInfoDetail(GsonProvider.gson.toJson(info)))
            StartApp.idle()
            val texts = StartApp.visibleTexts(openDialog(main).requireDialog().window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Bauarbeiten", message, "Fahrplan")))
        }
    }

    @Test
    fun withoutGeneralInfoTheHomeHeaderShowsNone() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            StartApp.await { main.findViewById<View>(R.id.generalInfoView).takeIf { it.visibility == View.GONE } }
        }
    }

    @Test
    fun aDisruptionDetailListsItsMessagesWithTheirValidity() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val detail = HimInfoDetails(listOf(
                HimInfo(HimInfo.Category.CONSTRUCTION, "Bauarbeiten", null, "Ersatzverkehr&#xA; mit Bussen", "17.12.", "20.12.", null, false),
                HimInfo(HimInfo.Category.CANCELLATION, "Ausfall", null, "Zug 42 entfällt", null, null, "https://example.org/info", false),
            ), "Wien", "Linz")
            // as the ticket shop's page asks for it
            main.findNavController(R.id.nav_host_fragment)
                .navigate(HimDetailBottomSheetDirections.actionHimDetailBottomSheet(GsonProvider.gson.toJson(detail)))
            StartApp.idle()
            val texts = StartApp.visibleTexts(openDialog(main).requireDialog().window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Wien - Linz", "Bauarbeiten", "Ersatzverkehr mit Bussen",
                "17.12. - 20.12.", "Ausfall", "Zug 42 entfällt")))
        }
    }

    private fun openDialog(main: MainActivity): DialogFragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
}
