/*
 * Runs the journey check-in screen. It asks for location and notification permissions, starts the
 * SDK through sjSdkManager, and renders each SjStateData that sjStateWatcher emits while the view
 * is at least STARTED. renderState is the hub: it picks the loading, ready, tracking or not-ready
 * layout, and in READY it turns nearby stations into map markers, or into a list when TalkBack is
 * on. The selected station is shared by the markers, the adapter and the slider. The slider can
 * only start a check-in in READY with a station selected. Markers need the map from onMapReady, so
 * that callback renders the current state again.
 */
package at.talrerix.ts.features.smartJourney

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.features.account.AccountFragmentDirections
import at.talrerix.ts.features.smartJourney.SjStateWatcher.SjTrackerState
import at.talrerix.ts.features.smartJourney.model.NotReadyErrorState
import at.talrerix.ts.features.smartJourney.model.SjNotificationType
import at.talrerix.ts.features.smartJourney.model.SjStateData
import at.talrerix.ts.features.smartJourney.model.SjWarning
import at.talrerix.ts.features.smartJourney.subscription.MySmartJourneyFragmentDirections
import app.ui.binding.HomeScreenBinding
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import errors.ErrorHandler as LoginDependencyOne
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import labels.LabelStore
import app.ui.LoadingDialog as LoadingOverlay
import logging.AppLogger
import app.support.isTalkBackActive

class SjFragment : SmartJourneyFragmentBase(R.layout.fragment_sj), OnMapReadyCallback, GoogleMap.OnMapClickListener,
  GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowCloseListener {

  /**
   * Source of the tracker state. Its stateFlow is collected for rendering, and its currentState
   * and tracker are read directly for the slider, the timer and the footer.
   */
  @Inject
  lateinit var sjStateWatcher: SjStateWatcher

  @Inject
  lateinit var labels: LabelStore

  /**
   * Shows every error, insolvency and exception dialog on this screen.
   */
  @Inject
  lateinit var errorHandler: LoginDependencyOne

  @Inject
  lateinit var sjSdkManager: SjSdkManager

  private var googleMap: GoogleMap? = null
  private var locationClient: FusedLocationProviderClient? = null
  /**
   * Non-null only while the per-second elapsed-time task is scheduled. startElapsedTimer relies on
   * this to avoid running two timers.
   */
  private var elapsedTimer: Timer? = null

  /**
   * Outlives station list updates, so a station that is still nearby stays selected after markers
   * are rebuilt.
   */
  private var selectedStation: Station? = null
  /**
   * Cached result of the fine-location check from requestPermissions or onPermissionResult.
   * renderState uses it to tell a station load in progress from missing location access.
   */
  private var hasLocationPermission = false

  /**
   * Scaled once in onCreate and reused for every marker. Both must be set before any marker is
   * created or clicked.
   */
  private lateinit var activeMarkerImage: Bitmap
  private lateinit var inactiveMarkerImage: Bitmap

  private lateinit var binding: HomeScreenBinding

  private val zoomLevel = 15f
  /**
   * The stations the current markers were built from, compared against each new READY list to skip
   * redundant rebuilds.
   */
  private var nearbyStations: List<Station> = emptyList()

  /**
   * Lazy, so labels has been injected before the adapter is first built. It is only attached to
   * the RecyclerView when TalkBack is active.
   */
  private val stopsAdapter by lazy {
    StationAdapter(labels) { onStationClicked(it) }
  }

  /**
   * Registered as a property initializer because AndroidX requires result launchers to be
   * registered before the fragment reaches STARTED. The same launcher serves both the
   * location/notification request and the activity recognition request.
   */
  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { allPermissionResults ->
      onPermissionResult(allPermissionResults)
    }

  /**
   * Asks for activity recognition just before a check-in. Its result also goes to
   * onPermissionResult, which only acts on fine location, so this grant or denial changes nothing
   * on screen.
   */
  private fun requestActivityRecognitionPermission() {
    // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q) on, so older devices skip
    // the request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

    val activityRecognitionGranted = ContextCompat
      .checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)
      .run { this == PackageManager.PERMISSION_GRANTED }
    if (activityRecognitionGranted) return

    permissionLauncher.launch(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))
  }

  /**
   * Decodes the marker drawable and scales it with filtering off: 136x160 for the active marker
   * and 85x100 for the inactive one.
   */
  private fun createMarkerBitmap(context: Context, activeMarker: Boolean): Bitmap {
    val markerIconWidth = if (activeMarker) 136 else 85
    val markerIconHeight = if (activeMarker) 160 else 100
    val resourceId = if (activeMarker) R.drawable.ic_marker_active else R.drawable.ic_marker_inactive
    val imageSource = BitmapFactory.decodeResource(context.resources, resourceId)
    return Bitmap.createScaledBitmap(imageSource, markerIconWidth, markerIconHeight, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the listener added in onViewCreated, so it cannot touch a binding whose view has
    // been destroyed. It works because navDestinationListener is one stored instance.
    findNavController().removeOnDestinationChangedListener(navDestinationListener)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created in onCreate rather than onViewCreated, so the bitmaps survive view recreation and
    // are decoded once per fragment instance.
    activeMarkerImage = createMarkerBitmap(requireContext(), activeMarker = true)
    inactiveMarkerImage = createMarkerBitmap(requireContext(), activeMarker = false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = HomeScreenBinding.bind(view)

    // Runs before the state collector starts. If fine location is missing, the not-ready layout is
    // already shown before any state arrives.
    requestPermissions()

    // Install destination change listener for animations
    findNavController().addOnDestinationChangedListener(navDestinationListener)

    // Initialize SJ SDK
    sjSdkManager.initializeSdk()

    // Initialize Google Maps and location client
    val mapFragment = childFragmentManager.findFragmentById(R.id.sjMap) as? SupportMapFragment
    // Map setup is asynchronous. Until onMapReady stores googleMap, updateNearbyStations returns
    // without drawing.
    mapFragment?.getMapAsync(this)
    locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops below STARTED and restarts on return. The latest state is then rendered
      // again, so the screen catches up after being in the background.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        sjStateWatcher.stateFlow.collect { nonNullState ->
          AppLogger.debug("Received new state: $nonNullState")
          renderState(nonNullState)
        }
      }
    }

    binding.slider.setOnChangeListener { onCheckInToggled(it) }
    binding.sjTicketButton.setOnClickListener { onTicketButtonClick(it) }

    // Initialize station list for TalkBack
    if (requireContext().isTalkBackActive()) {
      // The list adapter and its divider are only set up for TalkBack users. showReadyState shows
      // either the map or this list based on the same check.
      binding.sjStationListRecyclerView.adapter = stopsAdapter
      binding.sjStationListRecyclerView.addItemDecoration(
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
      )

      binding.sjStationListRecyclerView.contentDescription =
        labels.translate("sg.stopsNearby.stationList.altText")
    }
  }

  /**
   * Plays the animation only while this screen is the current navigation destination and pauses it
   * when another destination, such as a dialog, is shown. It is a property so the same instance
   * can be removed in onDestroyView.
   */
  private val navDestinationListener =
    NavController.OnDestinationChangedListener { _, destination, _ ->
      when (destination.id) {
        R.id.sjFragment -> binding.animationView.playAnimation()
        else -> binding.animationView.pauseAnimation()
      }
    }

  override fun onResume() {
    super.onResume()

    // Asks the watcher to publish the journey state again on every resume. The new state then
    // reaches the collector started in onViewCreated.
    sjStateWatcher.notifyJourneyState()

    // Restarts the timer that onPause stopped when a journey is running. startElapsedTimer ignores
    // the call if a timer already exists.
    if (sjStateWatcher.currentState == SjTrackerState.TRACKING ||
      sjStateWatcher.currentState == SjTrackerState.TRACKING_IDLE
    ) {
      startElapsedTimer()
    }
  }

  override fun onPause() {
    super.onPause()

    stopElapsedTimer()
  }

  /**
   * Stores the map, wires this fragment as its click, marker and info-window listener, then
   * centres on the last location and renders the current state. Markers for an already-READY state
   * only appear through that final render.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap

    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    googleMap.isIndoorEnabled = false
    googleMap.uiSettings.isZoomControlsEnabled = true
    googleMap.uiSettings.isMapToolbarEnabled = false
    googleMap.setOnMapClickListener(this)
    googleMap.setOnMarkerClickListener(this)
    googleMap.setOnInfoWindowCloseListener(this)

    requestLocationUpdates()

    refreshState()
  }

  override fun onMapClick(latLng: LatLng) {
    setSelectedStation(null)
  }

  /**
   * Every marker comes from updateNearbyStations with a Station tag, which is what makes the cast
   * hold. The previous marker's icon is not reset here; that happens when its info window closes.
   */
  override fun onMarkerClick(marker: Marker): Boolean {
    // Change the icon of the clicked marker
    val station = marker.tag as Station
    marker.setIcon(BitmapDescriptorFactory.fromBitmap(activeMarkerImage))

    setSelectedStation(station)
    // Keep the default behaviour, which shows the info window
    return false
  }

  override fun onInfoWindowClose(marker: Marker) {
    // Reset the icon of the marker whose info window was closed
    marker.setIcon(BitmapDescriptorFactory.fromBitmap(inactiveMarkerImage))
  }

  /**
   * Renders the watcher's latest value without waiting for a new emission. It is used after the
   * map becomes ready, after a location grant, and after failed check-in or check-out calls to
   * restore the slider and layout.
   */
  private fun refreshState() {
    renderState(sjStateWatcher.stateFlow.value)
  }

  /**
   * The slider is always disabled first. It becomes enabled again only through setSelectedStation,
   * when the state is READY and a station is selected.
   */
  private fun renderState(sjStateData: SjStateData) {
    val currentState = sjStateData.currentState
    val notReadyError = sjStateData.notReadyErrorState

    // Warnings show on all screens
    showWarning(sjStateData.sjWarning)

    binding.slider.isEnabled = false

    // Only the not-ready branch shows this container, so every other state hides it here.
    if (currentState != SjTrackerState.NOT_READY) {
      binding.sjNotReadyContainer.isVisible = false
    }

    when (currentState) {
      // Show loading state in all cases here
      SjTrackerState.NONE,
      SjTrackerState.SYNC,
      SjTrackerState.CHECKING_IN,
      SjTrackerState.CHECKING_OUT,
      SjTrackerState.CLOSING,
      SjTrackerState.CLOSED -> {
        showLoadingState(currentState.labelKey)
        stopElapsedTimer()
      }

      SjTrackerState.READY -> {
        showReadyState()
        updateNearbyStations(sjStateData.nearbyStations)
        stopElapsedTimer()
      }

      SjTrackerState.TRACKING -> {
        showTrackingState(false)
        startElapsedTimer()
      }

      SjTrackerState.TRACKING_IDLE -> {
        showTrackingState(true)
        startElapsedTimer()
      }

      // LOADING_STATIONS has two readings. With location permission it shows a loading layout
      // titled by its own label; without permission it shows LOCATION_SERVICE_NOT_AVAILABLE
      // instead, since stations cannot load.
      SjTrackerState.NOT_READY -> {
        if (notReadyError == NotReadyErrorState.LOADING_STATIONS) {
          if (hasLocationPermission) {
            showLoadingState(NotReadyErrorState.LOADING_STATIONS.titleLabelKey)
          } else {
            showNotReadyState(NotReadyErrorState.LOCATION_SERVICE_NOT_AVAILABLE)
          }
        } else {
          showNotReadyState(notReadyError)
        }

        stopElapsedTimer()
      }
    }
  }

  /**
   * Rebuilds all markers whenever the station set changes and keeps the selection when possible.
   * Example with new list [A, B, C]: if B was selected, B's marker opens its info window and
   * becomes active; if D was selected, A is selected and its info window opens after a short
   * delay.
   */
  private fun updateNearbyStations(stations: List<Station>) {
    // Without a map, nearbyStations stays unchanged, so the next READY render after onMapReady
    // still sees the list as new.
    val map = googleMap ?: return

    if (nearbyStations.isSameStationList(stations)) return
    // We have some new stations! Refresh the location.
    requestLocationUpdates()

    nearbyStations = stations
    // Removes every marker, including the selected one. The loop below recreates them all from the
    // new list.
    map.clear()

    if (nearbyStations.isNotEmpty()) {
      val selectedStation = this.selectedStation
      val selectedStationInclusive = selectedStation?.let { it in nearbyStations } ?: false
      nearbyStations.forEachIndexed { index, station ->
        val stationCoordinates = station.location().coordinates()
        // Station coordinates are read as longitude at index 0 and latitude at index 1, the
        // reverse of LatLng's argument order.
        val latLng = LatLng(stationCoordinates[1], stationCoordinates[0])
        val marker = map.addMarker(
          MarkerOptions()
            .position(latLng)
            .title(station.name())
        )

        marker?.let {
          it.tag = station
          marker.setIcon(BitmapDescriptorFactory.fromBitmap(inactiveMarkerImage))

          if (selectedStationInclusive) {
            if (station == selectedStation) {
              marker.showInfoWindow()
              // Calls the click handler directly so the marker gets the active icon and the
              // station becomes selected again.
              onMarkerClick(marker)
            }
          } else if (index == 0) {
            // Select the first station
            onMarkerClick(marker)
            // The info window opens after a 100 ms delay through showInfoWindowDelayed, while the
            // preserved-selection case above opens it at once.
            showInfoWindowDelayed(marker)
          }
        }
      }
    } else {
      // No active stations, automatically de-select last option
      setSelectedStation(null)
    }

    // This reads the field, not the loop's local copy. By now the field holds the reselected or
    // first station, or null when the list was empty.
    stopsAdapter.setSelectedStation(selectedStation)
    stopsAdapter.setStations(nearbyStations)
  }

  /**
   * Keeps the field, the adapter highlight, the subtitle and the slider in step. A null station
   * shows "---" and locks the slider.
   */
  private fun setSelectedStation(station: Station?) {
    selectedStation = station

    stopsAdapter.setSelectedStation(station)

    if (station == null) {
      binding.subtitleText.text = "---"
      binding.slider.isEnabled = false
    } else {
      binding.subtitleText.text = station.name()

      // Outside READY the subtitle still updates, but the slider stays as renderState left it.
      if (sjStateWatcher.currentState != SjTrackerState.READY) return
      // In READY, check in is possible
      binding.slider.isEnabled = true
    }
  }

  private fun navigateToWarning(warning: SjWarning, view: View) {
    // Navigate to the warning dialog
    findNavController().navigate(
      SjNotificationNavigation.createShowNotificationDialog(
        dialogTitleLabelKey = warning.titleLabelKey,
        dialogMessageLabelKey = warning.messageLabelKey,
        dialogType = SjNotificationType.WARNING,
        redirectToBatterySettings = (warning == SjWarning.POWER_SAVING_ENABLED)
      )
    )

    // Resets the watcher once the dialog is opened. Any change this causes reaches the screen
    // through the collected stateFlow.
    sjStateWatcher.resetState()
  }

  private fun showWarning(warning: SjWarning?) {
    val warningBar = binding.firstNotificationBar

    // The click listener is bound again on every render, so it always opens the warning being
    // shown right now.
    warningBar.isVisible = warning != null

    warning?.let {
      warningBar.setWarning(it)
      warningBar.setOnClickListener { view -> navigateToWarning(it, view) }
    }
  }

  private fun onStationClicked(station: Station) {
    setSelectedStation(station)
  }

  /**
   * Turning the slider on starts a check-in. Turning it off checks out, first refreshing the token
   * when sjSdkManager reports it is not authorized.
   */
  private fun onCheckInToggled(checked: Boolean) {
    if (checked) {
      // The permission prompt opens asynchronously; checkIn runs at once and does not wait for the
      // user's answer.
      requestActivityRecognitionPermission()
      checkIn()
    } else if (!sjSdkManager.isAuthorized()) {
      // Refresh the user's token before checking out
      checkOutAfterTokenRefresh()
    } else {
      checkOut()
    }
  }

  /**
   * Runs on the fragment's lifecycleScope, not the view's. sjSdkManager.checkIn returns null on
   * success and an error value otherwise. Insolvency gets a dialog leading to the subscription
   * screen, UserInfoRequired gets its own message, and every other error gets the general text.
   */
  private fun checkIn() {
    // Start checking in
    lifecycleScope.launch {
      try {
        sjSdkManager.checkIn(selectedStation)?.let { error ->
          AppLogger.error("SjState: Check-In Error: $error")

          if (error is CheckInError.Insolvent) {
            showInsolventDialog()
          } else {
            val errorLabelKey = when (error) {
              is CheckInError.UserInfoRequired -> "sj.stopsNearby.tracker.state.notReady.userInfoRequired"
              else -> "sj.stopsNearby.tracker.state.notReady.generalText"
            }

            showErrorDialog(errorLabelKey)
          }
        }
      } catch (e: Exception) {
        // A thrown exception gets its own dialog. refreshState then restores the slider and layout
        // to the watcher's current state.
        showExceptionDialog(e)
        refreshState()
        AppLogger.exception(e)
      }
    }
  }

  /**
   * Called directly without a coroutine, so the check-out request runs on the calling thread.
   * Failures are reported the same way as in checkIn.
   */
  private fun checkOut() {
    // Start checking out
    try {
      sjSdkManager.checkOut()
    } catch (e: Exception) {
      showExceptionDialog(e)
      refreshState()
      AppLogger.exception(e)
    }
  }

  /**
   * Refreshes the current user's token prior to checking out
   */
  private fun checkOutAfterTokenRefresh() {
    // The overlay is dismissed in finally even if updateToken throws. checkOut runs only when the
    // refresh and the fixed 2000 ms wait finish without an exception.
    lifecycleScope.launch {
      // Start overlay
      val overlay = LoadingOverlay(context)
      overlay.show()

      try {
        // Update token
        sjSdkManager.updateToken(retryOnFailure = false)

        // Give the token update some processing time
        delay(2000)
      } finally {
        // Finish overlay
        overlay.dismiss()
      }

      // Continue with check out
      checkOut()
    }
  }

  private fun showErrorDialog(errorLabelKey: String) {
    errorHandler.showDialog(
      requireActivity(),
      textTitle = labels.translate("sj.stopsNearby.tracker.state.notReady.generalTitle"),
      textBody = labels.translate(errorLabelKey)
    )
  }

  private fun showExceptionDialog(e: Exception) {
    errorHandler.showDialog(
      requireActivity(),
      textTitle = labels.translate("general.error.title"),
      textBody = e.message ?: labels.translate("general.error.text")
    )
  }

  /**
   * Dialog shown when check-in fails because the user is insolvent
   */
  private fun showInsolventDialog() {
    errorHandler.showDialog(
      requireActivity(),
      textTitle = labels.translate("sj.stopsNearby.tracker.state.notReady.generalTitle"),
      textBody = labels.translate("sj.stopsNearby.tracker.state.notReady.insolventUser"),
      buttonPositiveLabel = labels.translate("general.error.settingsButton"),
      onPositiveButtonClicked = { openSettingsFromDialog() },
      buttonNeutralLabel = labels.translate("general.cancelButton")
    )
  }

  private fun openSettingsFromDialog() {
    navigateToSettings()
  }

  /**
   * Shows the not-ready container with the error's title, message and optional button, and hides
   * the map, list, loading view, ticket button and footer. The slider is locked as well.
   */
  private fun showNotReadyState(errorState: NotReadyErrorState) {
    binding.sjTrackingIdleNotificationBar.isVisible = false

    binding.sjNotReadyContainer.isVisible = true
    binding.valueText.text = labels.translate(errorState.titleLabelKey)
    binding.labelText.text = labels.translate(errorState.messageLabelKey)
    showNotReadyButton(errorState)

    binding.sjMapContainer.isVisible = false
    binding.sjStationListRecyclerView.isVisible = false
    binding.loadingStateContainer.isVisible = false

    binding.sjTicketButton.isVisible = false
    binding.sjFooterContainer.isVisible = false
    binding.sjFooterStationGroup.isVisible = false
    binding.sjFooterElapsedTimeTextView.isVisible = false

    binding.slider.isEnabled = false
  }

  /**
   * Error states without a button label hide the button and clear its listener, so no stale
   * settings action stays attached.
   */
  private fun showNotReadyButton(errorState: NotReadyErrorState) {
    binding.sjNotReadyButton.apply {
      errorState.buttonLabelKey?.let {
        isVisible = true
        text = this.labels.translate(it)
        setOnClickListener { view -> openSystemSettings(errorState, view) }
      } ?: run {
        isVisible = false
        setOnClickListener(null)
      }
    }
  }

  /**
   * Location errors open the location source settings, while airplane mode and connectivity errors
   * open wireless settings. Any other state, or a device with no activity for the intent, returns
   * before startActivity, because return inside the inline apply leaves the whole function.
   */
  private fun openSystemSettings(errorState: NotReadyErrorState, view: View) {
    val intent = when (errorState) {
      NotReadyErrorState.LOCATION_SERVICES_WRONG_ACCURACY,
      NotReadyErrorState.LOCATION_SERVICE_NOT_AVAILABLE,
      NotReadyErrorState.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> {
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          if (this.resolveActivity(requireContext().packageManager) == null) return
        }
      }

      NotReadyErrorState.AIRPLANE_MODE_ENABLED,
      NotReadyErrorState.CONNECTIVITY -> {
        Intent(Settings.ACTION_WIRELESS_SETTINGS).apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          if (this.resolveActivity(requireContext().packageManager) == null) return
        }
      }

      else -> return
    }

    startActivity(intent)
  }

  private fun navigateToSettings() {
    // Needs the host to be MainActivity. The account tab is selected first so the bottom
    // navigation matches where the user ends up.
    val mainActivity = requireActivity() as MainActivity
    mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_account

    // Open the account screen first, then the subscription screen on top of it
    findNavController().navigate(AccountFragmentDirections.actions())
    findNavController().navigate(MySmartJourneyFragmentDirections.toSjMyAboFragment())
  }

  /**
   * Leaves the footer station group and elapsed-time view as they were; the label key becomes the
   * footer text shown under the loading view.
   */
  private fun showLoadingState(stateLabelKey: String) {
    binding.sjTrackingIdleNotificationBar.isVisible = false

    binding.sjMapContainer.isVisible = false
    binding.sjStationListRecyclerView.isVisible = false

    binding.loadingStateContainer.isVisible = true

    binding.sjTicketButton.isVisible = false
    binding.sjFooterContainer.isVisible = false
    binding.footerText.setLabelKey(stateLabelKey)
  }

  private fun showReadyState() {
    binding.sjTrackingIdleNotificationBar.isVisible = false

    // TalkBack users get the station list in place of the map; others get the map.
    binding.sjMapContainer.isVisible = !requireContext().isTalkBackActive()
    binding.sjStationListRecyclerView.isVisible = requireContext().isTalkBackActive()
    binding.loadingStateContainer.isVisible = false

    binding.sjTicketButton.isVisible = false
    binding.sjFooterContainer.isVisible = true
    binding.sjFooterStationGroup.isVisible = true
    binding.sjFooterElapsedTimeTextView.isVisible = false

    // Unchecks the slider to match a journey that is not running.
    binding.slider.setChecked(false)

    // Refresh UI
    setSelectedStation(selectedStation)
  }

  private fun setupIdleNotification() {
    val notificationBar = binding.sjTrackingIdleNotificationBar

    notificationBar.showIdleWarning()
    notificationBar.setOnClickListener { onIdleNotificationClick(it) }
  }

  private fun onIdleNotificationClick(view: View) {
    // Navigate to idle dialog
    val warning = SjWarning.TRACKING_IDLE
    findNavController().navigate(
      SjNotificationNavigation.createShowTrackingIdle(
        title = warning.titleLabelKey,
        message = warning.messageLabelKey,
        type = SjNotificationType.TRACKING_IDLE
      )
    )
  }

  /**
   * Shows the running-journey layout. Idle tracking additionally shows the idle bar and disables
   * both the ticket button and the slider. Example: idle = true gives a visible bar with ticket
   * button and slider disabled; idle = false hides the bar and enables both.
   */
  private fun showTrackingState(idle: Boolean) {
    binding.sjTrackingIdleNotificationBar.visibility = if (idle) View.VISIBLE else View.GONE

    binding.sjMapContainer.isVisible = false
    binding.sjStationListRecyclerView.isVisible = false
    binding.loadingStateContainer.isVisible = true
    binding.sjTicketButton.isVisible = true

    binding.sjFooterContainer.isVisible = true
    binding.sjFooterStationGroup.isVisible = true

    // Falls back to "---" when the watcher has no tracker.
    val stationName = sjStateWatcher.tracker?.checkInStationName ?: "---"
    binding.subtitleText.text = stationName
    binding.sjFooterElapsedTimeTextView.isVisible = true

    binding.slider.setChecked(true)
    binding.sjTicketButton.isEnabled = !idle
    binding.slider.isEnabled = !idle

    if (idle) {
      setupIdleNotification()
    }

    val state = if (idle) SjTrackerState.TRACKING_IDLE else SjTrackerState.TRACKING
    binding.footerText.setLabelKey(state.labelKey)
  }

  /**
   * java.util.Timer runs the task on its own background thread right away and then every 1000 ms.
   * The null check keeps repeated calls from renderState and onResume from stacking timers.
   */
  private fun startElapsedTimer() {
    if (elapsedTimer != null) return

    elapsedTimer = Timer().apply {
      schedule(
        object : TimerTask() {
          override fun run() {
            updateElapsedTime()
          }
        },
        0,
        1000
      )
    }
  }

  private fun stopElapsedTimer() {
    // A cancelled Timer cannot be scheduled again, so the field is cleared and startElapsedTimer
    // builds a new one next time.
    elapsedTimer?.cancel()
    elapsedTimer = null
  }

  /**
   * Called on the Timer thread, so the view update is posted to the main dispatcher. The elapsed
   * time is null when the watcher has no tracker.
   */
  private fun updateElapsedTime() {
    CoroutineScope(Dispatchers.Main).launch {
      val elapsedTime = sjStateWatcher.tracker?.trackerElapsedTime
      binding.sjFooterElapsedTimeTextView.text = formatDuration(elapsedTime)
    }
  }

  private fun onTicketButtonClick(view: View) {
    // Does nothing when there is no tracker or tracker id to open a ticket for.
    val trackId = sjStateWatcher.tracker?.trackerId?.value() ?: return
    // Navigate to ticket screen for this tracker
    findNavController().navigate(
      SjNotificationNavigation.createShowTicket(
        id = trackId
      )
    )
  }

  /**
   * Asks only for what is missing, in one request. POST_NOTIFICATIONS counts only on API 33
   * (TIRAMISU) and above. Example: on API 33 with neither granted, both are requested; on API 31
   * without location, only ACCESS_FINE_LOCATION is requested.
   */
  private fun requestPermissions() {
    val fineLocationGranted = ContextCompat.checkSelfPermission(
      requireActivity(),
      ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
    val postNotificationsMissing =
      (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) &&
        (
          (
            ContextCompat.checkSelfPermission(
              requireActivity(),
              POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
          )
          )

    hasLocationPermission = fineLocationGranted
    // Shows the not-ready layout at once instead of waiting for the state flow, so a user without
    // location access never sees the map first.
    if (!hasLocationPermission) {
      showNotReadyState(NotReadyErrorState.LOCATION_SERVICE_NOT_AVAILABLE)
    }

    val neededPermissions = if (!fineLocationGranted && postNotificationsMissing) {
      arrayOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
    } else if (!fineLocationGranted) {
      arrayOf(ACCESS_FINE_LOCATION)
    } else if (postNotificationsMissing) {
      arrayOf(POST_NOTIFICATIONS)
    } else null

    neededPermissions?.let { permissionLauncher.launch(neededPermissions) }
  }

  /**
   * Only a fine-location grant changes anything: it enables location, renders the current state
   * again and asks the watcher to publish fresh state. A denial or a notification-only result
   * leaves the screen as it is.
   */
  private fun onPermissionResult(allPermissionResults: Map<String, Boolean>) {
    val fineLocationGranted = allPermissionResults[ACCESS_FINE_LOCATION] == true

    if (fineLocationGranted) {
      hasLocationPermission = true

      requestLocationUpdates()
      refreshState()
      sjStateWatcher.notifyJourneyState()
    }
  }

  /**
   * Checks the permission again on each call rather than trusting hasLocationPermission.
   * lastLocation is a single cached fix, not a stream of updates, and may be null.
   */
  private fun requestLocationUpdates() {
    val hasPermission = ContextCompat.checkSelfPermission(
      requireContext(),
      ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    if (hasPermission) {
      googleMap?.isMyLocationEnabled = true
      locationClient?.lastLocation?.addOnSuccessListener { onLocationUpdate(it) }
    }
  }

  private fun onLocationUpdate(location: Location?) {
    // A null last location leaves the camera where it was.
    location?.let {
      val coordinates = LatLng(it.latitude, it.longitude)
      googleMap?.moveCamera(
        CameraUpdateFactory.newLatLngZoom(
          coordinates,
          zoomLevel
        )
      )
    }
  }

  /**
   * The delay lets the marker finish the click handling above before its info window is opened.
   */
  private fun showInfoWindowDelayed(marker: Marker) {
    lifecycleScope.launch {
      delay(100)
      marker.showInfoWindow()
    }
  }

  /**
   * Treats lists as equal when they have the same size and this list contains every station of the
   * other, so order is ignored. Example: [A, B] and [B, A] count as the same and no rebuild
   * happens.
   */
  private fun List<Station>.isSameStationList(otherStations: List<Station>): Boolean {
    return size == otherStations.size && containsAll(otherStations)
  }
}
