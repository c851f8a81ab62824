/*
 * Runs the add-payment-method step of a subscription flow: a tap on the form layout asks the
 * activity-scoped view model to start a payment, using the action and birthdate from the
 * navigation arguments. The start result opens a payment web view at the returned redirect URL.
 * When the view model later publishes URL parameters, they are sent back to it to finalize the
 * payment. The finalize result then navigates onward according to the action. Both results show a
 * shared loading dialog while they load.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.LoadingDialog
import app.ui.binding.ToolbarFormBinding
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.smartJourney.Action
import at.talrerix.ts.data.models.smartJourney.SjInitPaymentResponse
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorHandler
import javax.inject.Inject
import labels.LabelStore
import logging.AppLogger

@AndroidEntryPoint
class SjAddPaymentMethodFragment : SjAddPaymentMethodFragmentBase(R.layout.fragment_sj_add_payment_method) {
    @Inject lateinit var labels: LabelStore
    @Inject lateinit var errorHandler: ErrorHandler

    private lateinit var binding: ToolbarFormBinding
    private val navArgs: SjAddPaymentMethodFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the same view model and its results persist while this fragment's
     * view is gone, for example during the web view step.
     */
    private val viewModel: SjAddPaymentMethodViewModel by activityViewModels()
    private lateinit var loadingDialog: LoadingDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ToolbarFormBinding.bind(view)
        loadingDialog = LoadingDialog(context)
        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.toolbar.setCloseButtonAction { navigateBack() }
        // The whole form layout acts as the submit target, so any tap on it starts a new payment.
        binding.layout.setOnClickListener { onSubmitClick(it) }
    }

    private fun observeViewModel() {
        observeInitPayment()
        observePaymentUrl()
        observeSubscriptionState()
    }

    private fun observeSubscriptionState() {
        viewModel.paymentFinalizeResult.observe(viewLifecycleOwner) { response ->
            response?.let { handleSubscriptionResponse(it) }
        }
    }

    /**
     * Loading shows the dialog, and both Success and Failure dismiss it before acting, so the
     * dialog is never left open after a final result.
     */
    private fun handleSubscriptionResponse(response: Response<*>) {
        when (response) {
            is Response.Loading -> loadingDialog.show()

            is Response.Success -> {
                loadingDialog.dismiss()
                handleSubscriptionSuccess()
            }

            is Response.Failure -> {
                loadingDialog.dismiss()
                handleSubscriptionError(response.throwable)
            }
        }
    }

    private fun handleSubscriptionSuccess() {
        // Action.valueOf throws IllegalArgumentException unless the argument exactly matches a
        // constant name. The when is an expression, so its branches must cover every Action
        // constant: "CHANGE_PAYMENTFAVORITE" leads back to My Smart Journey, and the two
        // subscription actions lead to the success screen.
        val action = Action.valueOf(navArgs.action)
        val direction = when (action) {
            Action.CREATE_SUBSCRIPTION, Action.REACTIVATE_SUBSCRIPTION -> {
                SjAddPaymentMethodDirections.actionToSjSubscriptionSuccess()
            }
            Action.CHANGE_PAYMENTFAVORITE -> {
                SjAddPaymentMethodDirections.actionToMySmartJourney()
            }
        }
        findNavController().navigate(direction)
    }

    private fun handleSubscriptionError(throwable: Throwable) {
        errorHandler.showError(requireActivity(), throwable)
    }

    private fun observeInitPayment() {
        viewModel.paymentInitResult.observe(viewLifecycleOwner) { response ->
            response?.let { handleInitPaymentResponse(it) }
        }
    }

    private fun handleInitPaymentResponse(response: Response<*>) {
        when (response) {
            is Response.Loading -> loadingDialog.show()

            is Response.Success -> {
                loadingDialog.dismiss()
                // The unchecked cast throws ClassCastException if the success value is not an
                // SjInitPaymentResponse.
                handleInitPaymentSuccess(response.value as SjInitPaymentResponse)
            }

            is Response.Failure -> {
                loadingDialog.dismiss()
                handleInitPaymentError(response.throwable)
            }
        }
    }

    private fun handleInitPaymentSuccess(response: SjInitPaymentResponse) {
        // A null redirect URL shows a generic error instead of navigating, which leaves the user
        // on this screen.
        response.redirectUrl?.let { url ->
            findNavController().navigate(
                SjAddPaymentMethodDirections.actionToSjPaymentWebview(url)
            )
        } ?: errorHandler.showError(requireActivity(), Throwable("redirectUrl was null"))
    }

    private fun handleInitPaymentError(throwable: Throwable) {
        errorHandler.showError(requireActivity(), throwable)
    }

    private fun observePaymentUrl() {
        viewModel.urlParams.observe(viewLifecycleOwner) { url ->
            handlePaymentUrl(url)
        }
    }

    /**
     * A null value is ignored. An empty string shows the translated creation-error dialog. Any
     * other value is passed unchanged to finalizePayment.
     */
    private fun handlePaymentUrl(url: String?) {
        AppLogger.i("URL: $url")

        url?.let {
            if (it.isNotEmpty()) {
                viewModel.finalizePayment(it)
            } else {
                errorHandler.showErrorDialog(
                    requireActivity(),
                    labels.translate("sj.mysmartjourney.creation.error.title"),
                    labels.translate("sj.mysmartjourney.creation.error.text")
                )
            }
        }
    }

    private fun onSubmitClick(view: View) {
        val action = Action.valueOf(navArgs.action)
        viewModel.initPayment(action, navArgs.birthdate)
    }

    private fun navigateBack() {
        findNavController().navigate(SjAddPaymentMethodDirections.actionToMySmartJourney())
    }

    /**
     * The dialog is dismissed before the view is destroyed so it cannot outlive the view. LiveData
     * hands its latest value to each new observer, so any result still held when a view observes
     * again would be handled a second time.
     */
    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
        viewModel.clearResults()
    }
}
