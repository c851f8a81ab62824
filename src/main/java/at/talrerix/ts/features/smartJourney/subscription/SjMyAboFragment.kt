/*
 * Shows the rider's SmartJourney subscription in a confirm-dialog layout and lets them deactivate
 * or reactivate it. The view is filled from the stored profile's SmartJourney data and has three
 * states: locked, active or inactive. Deactivation goes through a confirmation dialog to the view
 * model. The fragment watches the view model's response LiveData to show a loading dialog, then
 * either leave the screen or report the error. The binding must be assigned before the state is
 * applied, because every state method writes through it.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.user.SmartJourney
import at.talrerix.ts.features.smartJourney.formatMonthYear
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConfirmDialogBinding
import app.ui.LoadingDialog
import app.ui.MessageDialog
import errors.ErrorHandler
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs
import cart.CartItemCountHolder

@AndroidEntryPoint
class SjMyAboFragment : MyAboFragmentBase(R.layout.confirm_dialog) {

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var errorHandler: ErrorHandler

    private lateinit var binding: ConfirmDialogBinding

    val viewModelDelegate: SjMyAboViewModel by viewModels()

    private fun refreshSubscriptionState() {

        // With no stored profile or no SmartJourney data, the method returns and the layout keeps
        // its inflated defaults.
        val smartJourney = sharedPref.personProfile?.smartJourney ?: return

        when {
            // Locked is checked first, so it wins even when active is also true. The comparison
            // with true counts a null flag as false, so if both flags are null the inactive branch
            // runs.
            smartJourney.locked == true -> showLockedState()
            smartJourney.active == true -> showActiveState(smartJourney)
            else -> showInactiveState(smartJourney)
        }
    }

    private fun showActiveState(smartJourney: SmartJourney) {
        val date = formatMonthYear(smartJourney.lastChangeDateOfActiveFlag)
        binding.bodyText.text = labels.translate("sj.mysmartjourney.myabo.active.subtitle", date)
        binding.titleText.setLabelKey("sj.mysmartjourney.inactive.subtitle")
        binding.okButton.apply {
            setLabelKey("sj.mysmartjourney.myabo.deactivate.button")
            setOnClickListener {
                showDeactivateDialog()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Only its positive button starts
     * deactivation, and the result comes back through the response observer.
     */
    private fun showDeactivateDialog() {
        MessageDialog.Builder(
            context = activity,
            dialogType = MessageDialog.DialogType.INFO,
            title = labels.translate("sj.mysmartjourney.myabo.deactivate.title"),
            message = labels.translate("sj.mysmartjourney.myabo.deactivate.text"),
            positiveButtonText = labels.translate("sj.mysmartjourney.myabo.deactivate.button"),
            positiveButtonAction = { viewModelDelegate.deactivateSubscription() },
            negativeButtonText = labels.translate("general.cancelButton"),
            cancelable = false
        ).show()
    }

    private fun showInactiveState(smartJourney: SmartJourney) {
        val date = formatMonthYear(smartJourney.lastChangeDateOfActiveFlag)
        binding.bodyText.text = labels.translate("sj.mysmartjourney.linkto.myabo.inactive.subtitle", date)
        binding.titleText.setLabelKey("sj.mysmartjourney.inactive.subtitle")
        binding.okButton.apply {
            setLabelKey("sj.mysmartjourney.activate.button")
            setOnClickListener {
                // Reactivation is not done here: the fixed string is passed as the argument to the
                // add-payment-method screen.
                findNavController().navigate(
                    SjMyAboDirections.toAddPaymentMethod("REACTIVATE_SUBSCRIPTION")
                )
            }
        }
    }

    private fun showLockedState() {
        binding.bodyText.setLabelKey("sj.mysmartjourney.myabo.locked.title")
        binding.titleText.setLabelKey("sj.mysmartjourney.myabo.locked.subtitle")
        // The button is removed from the layout, so a locked subscription offers no action.
        binding.okButton.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its latest value to each new observer. If a response were still held when
        // the view is recreated, it would rerun the Success or Failure branch.
        viewModelDelegate.clearResponse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ConfirmDialogBinding.bind(view)

        // The loading dialog belongs to this view, and every branch below dismisses it once a
        // result arrives.
        val loadingDialog = LoadingDialog(context)

        viewModelDelegate.response.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Loading -> loadingDialog.show()
                is Response.Success -> {
                    loadingDialog.dismiss()
                    // The shared flag is raised before leaving, so other screens know to reload
                    // cart data after the subscription changes.
                    CartItemCountHolder.refreshRequired.value = true
                    findNavController().navigateUp()
                }

                is Response.Failure -> {
                    loadingDialog.dismiss()
                    errorHandler.handleError(requireActivity(), response.throwable)
                }
            }
        }

        // This runs last because the state methods use the binding assigned above.
        refreshSubscriptionState()
    }
}
