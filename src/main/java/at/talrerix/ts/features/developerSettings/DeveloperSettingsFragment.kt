/*
 * Drives a developer screen laid out on a single form layout, where each widget reads a stored
 * setting or triggers a test action. On view creation, values from SharedPrefs fill the widgets:
 * the session stage, debug flag, debug URL, custom clock time and background range values. Clicks
 * either write back to SharedPrefs or go through DeveloperSettingsViewModel, whose result LiveData
 * feeds failures into the error handler. Changing the stage or clearing data wipes the data
 * through the view model, shows a loading dialog and restarts the process with ProcessPhoenix
 * after a short delay. A stored custom time of 0 means no custom time is set.
 */
package at.talrerix.ts.features.developerSettings

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.user.UserTokens
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.features.smartJourney.SjSdkManager
import at.talrerix.ts.features.web.WebFragmentDirections
import com.jakewharton.processphoenix.ProcessPhoenix
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FormConstraintBinding
import datetime.DateFormat2 as DateFormat
import datetime.DateFormatter
import errors.ErrorHandler as LoginDependencyOne
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.SharedPrefs
import session.SessionHandler
import settings.SettingsIntents
import session.SessionStage
import app.config.TimeProvider
import app.ui.LoadingDialog
import work.BackgroundWorkScheduler

@AndroidEntryPoint
class DeveloperSettingsFragment : HiltDeveloperSettingsFragment(R.layout.form_constraint) {

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var errorHandler: LoginDependencyOne

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var sjSdkManager: SjSdkManager

    @Inject
    lateinit var serverTime: TimeProvider

    @Inject
    lateinit var backgroundWorkScheduler: BackgroundWorkScheduler
    private lateinit var binding: FormConstraintBinding
    /**
     * Holds the names of all SessionStage entries in declaration order. The dropdown position
     * indexes this list, and changeStage turns the name back into an enum with valueOf.
     */
    private val stages: List<String> = SessionStage.entries.map { it.name }
    /**
     * Assigned in onViewCreated. onResume and onPause rely on the lifecycle running that first.
     */
    private lateinit var changeStageSpinner: AutoCompleteTextView
    /**
     * Built in onCreate because it needs a context. onViewCreated later attaches it to the
     * dropdown.
     */
    private lateinit var stagesAdapter: ArrayAdapter<String>
    private val viewModel: DeveloperSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stagesAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_list_item, stages)
    }

    override fun onResume() {
        super.onResume()

        // Passing false to setText shows the current stage without filtering, so the dropdown
        // still offers every stage. The date labels are refreshed here too, because the clock
        // moves while the screen is paused.
        changeStageSpinner.setText(currentStage().name, false)
        updateDateTimeLabels()
    }

    override fun onPause() {
        super.onPause()

        // Emptied on pause, then filled again from the stored stage in the next onResume.
        changeStageSpinner.setText("", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FormConstraintBinding.bind(view)
        binding.apply {
            footerText.text = "App version: 5.86.0.1141.24989"
            changeStageSpinner =
                (dropdownLayout.editText as? AutoCompleteTextView)!!
            changeStageSpinner.setAdapter(stagesAdapter)
            changeStageSpinner.setOnItemClickListener { parent, itemView, position, id ->
                onStageSelected(
                    parent,
                    itemView,
                    position,
                    id
                )
            }
            // Passes the fragment's root view, not the clicked button, because
            // onOpenSettingsClicked builds the intent from that view's context.
            fourteenthButton.setOnClickListener { clickedView ->
                onOpenSettingsClicked(
                    view,
                    clickedView
                )
            }
            sixthButton.setOnClickListener { view -> onOpenDebugPageClicked(view) }
            // Only mirrors the typed order part id into the ninth button's label. For example,
            // "123" gives "Test WebView url [123]", and blank text restores the plain label.
            thirdInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    ninthButton.text =
                        if (s.isNullOrBlank()) "Test WebView url" else "Test WebView url [$s]"
                }

            })
            // Inside apply, this is the binding, which the handler reads the third field from.
            ninthButton.setOnClickListener { view -> onOpenTicketUrlClicked(this, view) }
            // Prefills the field with the stored debug URL, or empty text when none is stored.
            fourthInputLayout.editText?.setText(sharedPref.getDebugUrl() ?: "")
            fifteenthButton.setOnClickListener { view -> onSaveDebugUrlClicked(view, this) }
            thirdButton.setOnClickListener { view -> onClearAppDataClicked(view) }
            setupDateToggle()
            fifthButton.setOnClickListener { view -> onDatePickerClicked(view) }
            firstButton.setOnClickListener { view -> onOpenDebugInfoClicked(view) }
            seventhButton.setOnClickListener { view -> onFakeAccessTokenClicked(view) }
            eighthButton.setOnClickListener { view -> onFakeRefreshTokenClicked(view) }
            tenthButton.setOnClickListener { view -> onTestCoroutineClicked(view) }
            eleventhButton.setOnClickListener { view -> onOpenElvaTiaClicked(view) }
            thirteenthButton.setOnClickListener { view -> onFirstActionClicked(view) }
            twelfthButton.setOnClickListener { view -> onSecondActionClicked(view) }
            fourthButton.setOnClickListener { view -> onOpenWebViewDebugClicked(view) }
        }
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Only
        // failure responses cause any visible reaction.
        viewModel.result.observe(viewLifecycleOwner) { response -> onTicketResponse(response) }

        // The stored value is set before the listener is attached, so restoring it does not write
        // it back through onDebugToggled.
        binding.firstSwitch.isChecked = sharedPref.isDebugEnabled()

        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDebugToggled(
                buttonView,
                isChecked
            )
        }


        // Shows "---" when the formatter returns null for the stored last run.
        val lastRun = DateFormatter.formatDateTime(
            DateFormat.EEE_dd_MM_yyyy_HH_mm,
            sharedPref.getLastRun()
        ) ?: "---"
        binding.titleText.text = "Last run: $lastRun"

        // Values of 0 or less count as unset and leave the field empty. This matches
        // onSaveRangeClicked, which saves only positive values.
        if (sharedPref.getFirstValue() > 0) {
            binding.firstInputLayout.editText?.setText(sharedPref.getFirstValue().toString())
        }

        if (sharedPref.getSecondValue() > 0) {
            binding.secondInputLayout.editText?.setText(sharedPref.getSecondValue().toString())
        }

        // The box is checked only for a stored step of exactly 1. The 30 that onSaveRangeClicked
        // writes otherwise leaves it unchecked.
        binding.checkBox.isChecked = (sharedPref.getStep() == 1L)


        binding.secondButton.setOnClickListener { view -> onSaveRangeClicked(binding, view) }

    }

    private fun currentStage(): SessionStage = sharedPref.getStage()


    /**
     * Builds the voucher URL for the given order part id and navigates to the web fragment with
     * it.
     */
    private fun openWebView(orderPartId: String) {
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).getVoucherUrl(orderPartId)
            )
        )
    }

    /**
     * The item position indexes stages directly, because the adapter was built from that same
     * list.
     */
    private val onStageSelected: (parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit =
        { _, _, position, _ -> changeStage(stages[position]) }

    /**
     * Keeps the stored refresh token and replaces the access token with the fixed string "abc" and
     * the numbers 0 and 300. Nothing happens when no tokens are stored or the refresh token is
     * null.
     */
    private val onFakeAccessTokenClicked: (view: View) -> Unit = {
        sharedPref.getUserTokens()?.refreshToken?.let { refreshToken ->
            val newTokens =
                UserTokens("abc", refreshToken, 0, 300)

            sharedPref.setUserTokens(newTokens)
        }
    }

    /**
     * The mirror of onFakeAccessTokenClicked: the access token is kept, and only the refresh token
     * is replaced.
     */
    private val onFakeRefreshTokenClicked: (view: View) -> Unit = {
        sharedPref.getUserTokens()?.accessToken?.let { accessToken ->
            val newTokens =
                UserTokens(accessToken, "abc", 0, 300)

            sharedPref.setUserTokens(newTokens)
        }
    }

    /**
     * The outcome does not come back here. It arrives through viewModel.result, which
     * onViewCreated observes.
     */
    private val onTestCoroutineClicked: (view: View) -> Unit = {
        lifecycleScope.launch {
            viewModel.makeTestCallForErrorHandling()
        }
    }

    private val onOpenElvaTiaClicked: (view: View) -> Unit = {

        findNavController().navigate(ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(null, null))
    }

    private val onOpenSettingsClicked: (parentView: View, view: View) -> Unit = { parentView, _ ->
        startActivity(SettingsIntents.create(parentView.context))
    }

    /**
     * Uses the actionToFeatureTogglesWith direction, while onOpenDebugInfoClicked uses
     * actionToFeatureToggles.
     */
    private val onOpenDebugPageClicked: (view: View) -> Unit = {
        findNavController().navigate(
            DeveloperSettingsFragmentDirections.actionToFeatureTogglesWith()
        )
    }

    // Test Actions

    private val onFirstActionClicked: (view: View) -> Unit = {
        viewModel.makeTestCallForErrorHandling()
    }

    private val onSecondActionClicked: (view: View) -> Unit = {
        viewModel.makeTestCallForCustomErrorHandling()
    }

    /**
     * Success responses are ignored. On failure, the error handler gets the activity and the
     * throwable, plus an OK action that shows a toast.
     */
    private fun onTicketResponse(response: Response<Boolean>) {
        if (response is Response.Failure) {
            errorHandler.handleError(
                activity = requireActivity(),
                throwable = response.throwable,
                okAction = { showErrorToast() })
        }
    }

    private fun showErrorToast() {
        Toast.makeText(context, "Error button clicked", Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes the flag on every toggle, so the change is stored with no separate save step.
     */
    private val onDebugToggled: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        sharedPref.setDebugEnabled(isChecked)
    }


    // Background tasks settings:

    private val onSaveRangeClicked: (binding: FormConstraintBinding, view: View) -> Unit =
        { binding, _ ->
            try {
                // toLong throws NumberFormatException for empty or non-numeric text, and the catch
                // below handles it. So a cleared field shows the error dialog rather than saving
                // 0. A missing edit text gives 0, which then fails the positive check.
                val first: Long = binding.firstInputLayout.editText?.text?.toString()?.toLong() ?: 0
                val second: Long =
                    binding.secondInputLayout.editText?.text?.toString()?.toLong() ?: 0
                val step: Long = if (binding.checkBox.isChecked) 1 else 30

                // Both values must be positive. For example, first=5 and second=0 shows the error
                // and saves nothing. On success, the scheduler is enabled and the current server
                // time is shown as the last run.
                if (first > 0 && second > 0) {
                    sharedPref.setFirstValue(first)
                    sharedPref.setSecondValue(second)
                    sharedPref.setStep(step)

                    backgroundWorkScheduler.setEnabled(true)

                    val lastRun = DateFormatter.formatDateTime(
                        DateFormat.EEE_dd_MM_yyyy_HH_mm,
                        serverTime.getCurrentTime()
                    )
                    // The lambda's binding parameter shadows the fragment field, so this.binding
                    // names the field explicitly. Both refer to the object passed in
                    // onViewCreated.
                    this.binding.titleText.text = "Last run: $lastRun"
                } else {
                    showInvalidInputError()
                }
            } catch (e: NumberFormatException) {
                showInvalidInputError()
            }
        }

    /**
     * Passes the third field's text as the order part id to openWebView.
     */
    private val onOpenTicketUrlClicked: (binding: FormConstraintBinding, view: View) -> Unit =
        { binding, _ ->
            openWebView(binding.thirdInputLayout.editText?.text.toString())
        }

    /**
     * Takes (view, binding), the reverse of onSaveRangeClicked's order. A missing edit text passes
     * null to setDebugUrl.
     */
    private val onSaveDebugUrlClicked: (view: View, binding: FormConstraintBinding) -> Unit =
        { _, binding ->
            setDebugUrlForWebView(binding.fourthInputLayout.editText?.text?.toString())
        }


    private fun setDebugUrlForWebView(debugUrlForWebView: String?) {
        sharedPref.setDebugUrl(debugUrlForWebView)
    }
    private val onClearAppDataClicked: (view: View) -> Unit = {
        clearAppDataAndRestart()
    }

    /**
     * Date/Time toggle and picker
     */
    private fun FormConstraintBinding.setupDateToggle() {
        // A stored time of 0 means no custom time. The switch is set before its listener is
        // attached, so setup does not fire onDateToggled.
        val isCustomTimeSet = sharedPref.getCustomTime() != 0L
        secondSwitch.isChecked = isCustomTimeSet
        updateDateTimeEnabled()

        secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDateToggled(buttonView, isChecked)
        }
    }

    /**
     * Switching on seeds the custom time with the current server millis, and switching off passes
     * null. The two updates that follow read SharedPrefs directly, so they reflect the change only
     * if updateCustomTime has stored it before returning.
     */
    private val onDateToggled: (buttonView: android.widget.CompoundButton, isChecked: Boolean) -> Unit =
        { _, isChecked ->
            viewModel.updateCustomTime(if (isChecked) serverTime.getCurrentMillis() else null)
            updateDateTimeEnabled()
            updateDateTimeLabels()
        }

    private val onDatePickerClicked: (view: View) -> Unit = {
        showDatePicker()
    }

    private val onOpenDebugInfoClicked: (view: View) -> Unit = {
        findNavController().navigate(DeveloperSettingsFragmentDirections.actionToFeatureToggles())
    }

    private fun showDatePicker() {
        // Starts at the device's current time, or at the stored custom time when one is set. This
        // one instance is shared by the date and time callbacks, so the chosen date carries into
        // the time step.
        val calendar = Calendar.getInstance().also {
            val customTime = sharedPref.getCustomTime()
            if (customTime != 0L) {
                it.timeInMillis = customTime
            }
        }

        DatePickerDialog(
            requireContext(),
            { picker, year, month, day -> onDateSet(calendar, picker, year, month, day) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * DatePickerDialog reports a zero-based month, which Calendar.MONTH also uses, so the month is
     * stored unchanged.
     */
    private fun onDateSet(calendar: Calendar, picker: DatePicker, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        // The time dialog opens only after a date is picked, and it uses a 24-hour clock.
        // Cancelling either dialog stores nothing.
        TimePickerDialog(
            requireContext(),
            { timePicker, hour, minute -> onTimeSet(calendar, timePicker, hour, minute) },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }

    private fun onTimeSet(calendar: Calendar, picker: TimePicker, hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)

        // Picking 14:05 stores that local time on the chosen date with seconds at 0, then
        // refreshes the labels.
        viewModel.updateCustomTime(calendar.timeInMillis)
        updateDateTimeLabels()
    }


    // misc

    private fun showInvalidInputError() {
        // The same message serves both the non-positive case and the unparsable case in
        // onSaveRangeClicked.
        errorHandler.showErrorDialog(
            requireActivity(),
            "Invalid input",
            "Invalid input for infocard or pritalia range"
        )
    }

    /**
     * Falls back to the server's current millis when no custom time is stored, so the labels
     * always show a time.
     */
    private fun updateDateTimeLabels() {
        val customTime = sharedPref.getCustomTime().takeIf { it != 0L }
            ?: serverTime.getCurrentMillis()
        binding.valueText.text = "Date: ${dateFormat.format(Date(customTime))}"
        binding.captionText.text = "Time: ${timeFormat.format(Date(customTime))}"
    }

    /**
     * With no custom time, the labels are dimmed to 0.3 alpha and the picker button is disabled.
     */
    private fun updateDateTimeEnabled() {
        val isEnabled = sharedPref.getCustomTime() != 0L
        val alpha = if (isEnabled) 1f else 0.3f

        binding.valueText.alpha = alpha
        binding.captionText.alpha = alpha
        binding.statusText.alpha = alpha
        binding.fifthButton.isEnabled = isEnabled
    }

    /**
     * Does nothing when the fragment is detached or the chosen stage is already current, for
     * example when the current stage is picked again.
     */
    private fun changeStage(stageName: String) {
        val activity = activity ?: return
        val currentStageName = currentStage().name

        if (currentStageName == stageName) {
            return
        }

        // The new stage is stored after clearAppData runs, and the restarted process reads it from
        // SharedPrefs.
        viewModel.clearAppData()
        sharedPref.setStage(SessionStage.valueOf(stageName))

        // Never dismissed here, because the restart replaces the process.
        LoadingDialog(activity).show()

        // Runs in the view's lifecycle scope. If the view is destroyed during the 500 ms delay,
        // the coroutine is cancelled and no restart happens.
        viewLifecycleOwner.lifecycleScope.launch {
            sjSdkManager.tearDown()
            delay(500)
            ProcessPhoenix.triggerRebirth(activity)
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun clearAppDataAndRestart() {
        // Follows the same path as changeStage but writes no stage and skips the SDK teardown.
        val activity = activity ?: return
        viewModel.clearAppData()

        LoadingDialog(activity).show()

        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)

            ProcessPhoenix.triggerRebirth(activity)
        }
    }

    /**
     * Opens a separate activity instead of a navigation destination.
     */
    private val onOpenWebViewDebugClicked: (view: View) -> Unit = {
        startActivity(Intent(context, WebViewDebugActivity::class.java))
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable state. These shared instances are used only from UI
         * callbacks in this class.
         */
        private val dateFormat = SimpleDateFormat("EEE dd.MM.yyyy", Locale.GERMAN)
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)
    }
}
