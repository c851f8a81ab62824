/*
 * Collects an optional birthdate before a subscription is created. The confirm button opens a
 * Material date picker that allows only today and earlier days. A picked date is stored as
 * yyyy_MM_dd for the navigation argument and shown on the button as dd_MM_yyyy. The cancel button
 * continues to the add-payment screen with the CREATE_SUBSCRIPTION action.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.config.fromEpochMillis
import app.ui.binding.ButtonsDialogBinding
import at.talrerix.ticketing.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import dagger.hilt.android.AndroidEntryPoint
import datetime.DateFormatter
import datetime.DateFormat2 as DatePattern
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
class SjBirthdateFragment : BirthdateFragmentBase(R.layout.fragment_sj_birthdate) {
    @Inject lateinit var labels: LabelStore

    private lateinit var binding : ButtonsDialogBinding
    /**
     * Stays null until a date is picked and is passed to the next screen as is.
     */
    private var selectedBirthdate: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ButtonsDialogBinding.bind(view)

        binding.toolbar.setCloseButtonAction(::navigateBack)
        // The confirm button opens the picker, and the cancel button is the one that moves
        // forward.
        binding.confirmButton.setOnClickListener(::onPickDateClick)
        binding.cancelButton.setOnClickListener(::onContinueClick)
    }

    private fun navigateBack() {
        findNavController().navigate(SjBirthdateDirections.toMySmartJourney())
    }

    /**
     * The action string must equal an Action constant name, because the add-payment screen parses
     * it with valueOf.
     */
    private fun onContinueClick(view: View) {
        findNavController().navigate(
            SjBirthdateDirections.toAddPaymentMethod(
                action = "CREATE_SUBSCRIPTION",
                birthdate = selectedBirthdate
            )
        )
    }

    private fun onPickDateClick(view: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(labels.translate("sj.subscription.addbirthdate.title"))
            .setCalendarConstraints(buildDatePicker())
            .build()
        datePicker.show(requireActivity().supportFragmentManager, null)
        datePicker.addOnPositiveButtonClickListener { handleDateSelected(it) }
    }

    /**
     * setEnd stops the calendar at the current month, and DateValidatorPointBackward.now()
     * disables any later day within it.
     */
    private fun buildDatePicker(): CalendarConstraints =
        CalendarConstraints.Builder()
            .setEnd(MaterialDatePicker.todayInUtcMilliseconds())
            .setValidator(DateValidatorPointBackward.now())
            .build()

    private fun handleDateSelected(selection: Long) {
        // The picker returns the selected day as UTC epoch milliseconds, and both formats below
        // are derived from that single converted value.
        val date = fromEpochMillis(selection)
        selectedBirthdate = DateFormatter.formatDateTime(DatePattern.yyyy_MM_dd, date)
        val displayDate = DateFormatter.formatDateTime(DatePattern.dd_MM_yyyy, date)
        binding.confirmButton.setText(displayDate)
        // Continuing is enabled here once a date exists.
        binding.cancelButton.isEnabled = true
    }
}
