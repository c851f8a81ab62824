/*
 * Fills a scrolling demo layout with fixed sample values and wires its buttons to local actions:
 * toggling an input error, checking or unchecking the slider, opening a detail screen with a built
 * GeneralInfo, and navigating to settings. The only state kept between clicks is hasError; every
 * other action reads or writes the views directly. The injected label store and time provider feed
 * the pager adapter, which is created lazily on first access in onViewCreated.
 */
package at.talrerix.ts.features.developerSettings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.config.GsonProvider
import app.config.TimeProvider
import app.ticket.infocards2.TicketInfoCardAdapter
import app.ui.binding.ScreenScrollBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.GeneralInfo
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragmentDirections
import at.talrerix.ts.features.home.PagerHeightAdjuster
import at.talrerix.ts.views.custom.TripType
import dagger.hilt.android.AndroidEntryPoint
import datetime.DateFormat2 as DateFormat
import datetime.DateFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.LabelStore
import prefs.SharedPrefs
import stationinfo.StationTimeInfo
import ticket.gallery.TicketSampleData

// Developer screen that shows the app's custom views filled with sample data.
@AndroidEntryPoint
class AndroidComponentsFragment : HiltAndroidComponentsFragment(R.layout.fragment_android_components) {

  private lateinit var binding: ScreenScrollBinding

  /**
   * Mirrors whether inputLayout currently shows an error, so toggleError knows which way to flip.
   */
  private var hasError: Boolean = false
  private val viewModel: AndroidComponentsViewModel by viewModels()

  @Inject
  lateinit var sharedPref: SharedPrefs

  @Inject
  lateinit var labels: LabelStore

  @Inject
  lateinit var serverTime: TimeProvider

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = ScreenScrollBinding.bind(view)

    binding.submitButton.setOnClickListener {
      toggleError(it)
    }

    // The format pattern and the literal text must agree, so the calendar always opens on the same
    // fixed instant.
    binding.calendarView.setDate(
      DateFormatter.parseDate(
        DateFormat.yyyy_MM_dd_T_HH_mm_ss_SSS,
        "2021-10-17T12:30:00.000",
      ),
    )

    // One sample object feeds every card, so the departure, arrival, platform and info cards all
    // show the same connection.
    val transferReconnection = TicketSampleData
    binding.thirdTimeCard.setStationInfo(StationTimeInfo.Departure(transferReconnection.connection))
    binding.secondTimeCard.setStationInfo(StationTimeInfo.Arrival(transferReconnection.connection))
    binding.titleCard.setDirection(TripType.ONE_WAY)
      .setRoute("Wien Hbf", "Salzburg Hbf")
      .apply()
    // requireActivity throws if the fragment is detached, and the cast fails if the host is not a
    // MainActivity.
    binding.himInfoCard.setConnection(
      connection = transferReconnection.displayModel.connection,
      mainActivity = requireActivity() as MainActivity,
    )

    binding.travellersView.setPassengers(AndroidComponentsViewModel.createTestPassengers())
    binding.platformCard.setConnection(transferReconnection.connection)

    lifecycleScope.launch {
      // Each slider change shows a short toast with the new value turned into text by the string
      // template.
      binding.slider.setOnChangeListener {
        Toast.makeText(context, "$it", Toast.LENGTH_SHORT).show()
      }
      binding.slider.isEnabled = true
    }

    binding.firstButton.setOnClickListener {
      checkSwitchOn(it)
    }

    binding.secondButton.setOnClickListener {
      checkSwitchOff(it)
    }

    binding.thirdButton.setOnClickListener {
      showGeneralInfo(it)
    }

    // Reading adapter here creates it through the lazy delegate, after the fragment is attached.
    itemDecoration.setPager(binding.viewPager)
    binding.viewPager.adapter = adapter

    binding.fourthButton.setOnClickListener {
      navigateToSettings(it)
    }
  }

  private fun toggleError(view: View) {
    if (hasError) {
      binding.inputLayout.error = null
      hasError = false
    } else {
      binding.inputLayout.error = "Error"
      hasError = true
    }
  }

  private fun checkSwitchOn(view: View) {
    binding.slider.setChecked(true)
  }

  private fun checkSwitchOff(view: View) {
    binding.slider.setChecked(false)
  }

  /**
   * The info is sent to the detail screen as JSON text from the shared Gson instance, not as an
   * object.
   */
  private fun showGeneralInfo(view: View) {
    val generalInfo = GeneralInfo(
      infoTitle = LangModel("someTitle", "someTitle"),
      infoMessage = LangModel(de = "someMessage", en = "someMessage"),
      infoLink = null,
    )

    findNavController().navigate(
      GeneralInfoDetailFragmentDirections.actionGeneralInfoDetail(
        GsonProvider.gson.toJson(generalInfo),
      ),
    )
  }

  private fun navigateToSettings(view: View) {
    findNavController().navigate(R.id.action_androidComponentsFragment_to_settingsFragment)
  }

  private fun createAdapter(): TicketInfoCardAdapter {
    val activity = requireActivity() as MainActivity
    return TicketInfoCardAdapter(labels, activity, true, false, serverTime)
  }

  /**
   * Lazy creation defers requireActivity until first use; a plain initializer would run while the
   * fragment is constructed and throw, because no activity is attached yet.
   */
  private val adapter by lazy { createAdapter() }
  private val itemDecoration = PagerHeightAdjuster(extraHeightDp = 8f)
}
