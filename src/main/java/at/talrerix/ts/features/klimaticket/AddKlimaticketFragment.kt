/*
 * Form screen that collects a card number and two more fields and hands them to
 * AddKlimaticketViewModel. Text watchers re-check the inputs after each edit and enable the submit
 * button only when all checks pass, and both the button and the keyboard's Done action call
 * submit. The fragment observes the view model's response. Loading shows a LoadingDialog, Failure
 * passes the throwable to errorHandler, and Success leaves the screen and opens the ElvaTia screen
 * for the new card. Each state dismisses the previous dialog, and destroying the view dismisses it
 * too.
 */
package at.talrerix.ts.features.klimaticket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.config.GsonProvider
import app.ui.LoadingDialog
import app.ui.binding.LoginFormBinding
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.views.custom.CardNumberFormatter
import errors.ErrorHandler as LoginDependencyOne

class AddKlimaticketFragment :
    AddKlimaticketFragmentBase(ResourceIds.addKlimaticketLayout) {
    companion object {}

    private val viewModel by viewModels<AddKlimaticketViewModel>()

    /**
     * Spaces are stripped, so a formatted 1234 5678 9012 3456 counts as 16 characters.
     */
    private val cardNumber get() = binding.etSecond.text.toString().replace(" ", "")

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginFormBinding

    lateinit var errorHandler: LoginDependencyOne
    private var loadingDialog: LoadingDialog? = null

    /**
     * The button is enabled only when the card number has 16 characters, etFirstName is not blank,
     * etMail has at least 3 characters after trimming, and neither tlSecond nor tlMail shows an
     * error.
     */
    private fun updateSubmitButton() {
        val isButtonEnabled = arrayOf(
            cardNumber.length == 16,
            binding.etFirstName.text.toString().isNotBlank(),
            binding.etMail.text.toString().trim().length >= 3,
            binding.tlSecond.error == null,
            binding.tlMail.error == null,
        ).all { it }

        binding.btnNotLoggedInLogin.isEnabled = isButtonEnabled
    }

    private fun setupTextWatchers() {
        binding.etSecond.addTextChangedListener(CardNumberFormatter(16))
        arrayOf(binding.etSecond, binding.etFirstName, binding.etMail)
            .forEach {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    // Only afterTextChanged does work, so the button state is recomputed after
                    // each edit to any of the three fields.
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitButton()
                    }
                })
            }

        // Done on etMail submits only while the button is enabled; returning true consumes the
        // action, and false leaves it to the system.
        binding.etMail.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (binding.btnNotLoggedInLogin.isEnabled) {
                        submit()
                        true
                    } else false
                }

                else -> false
            }
        }
    }

    /**
     * The texts of etFirstName and etMail are passed as the birth date and postal code arguments
     * of getKlimaticket.
     */
    private fun submit() {
        viewModel.getKlimaticket(
            cardNumber,
            binding.etFirstName.text.toString(),
            binding.etMail.text.toString(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LoginFormBinding.bind(view)
        setupTextWatchers()

        binding.toolbar.setCloseButtonAction {
            findNavController().navigateUp()
        }

        binding.btnNotLoggedInLogin.setOnClickListener {
            submit()
        }

        // Prefills etFirstName with the stored profile birth date when one exists.
        viewModel.getBirthDateString()?.let {
            binding.etFirstName.setText(it)
        }

        viewModel.response.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Failure -> {
                    loadingDialog?.dismiss()
                    errorHandler.showError(requireActivity(), response.throwable)
                }
                is Response.Loading -> {
                    // Any earlier dialog is dismissed first, so only one is shown and referenced
                    // at a time.
                    loadingDialog?.dismiss()
                    LoadingDialog(context).also {
                        it.show()
                        loadingDialog = it
                    }
                }

                is Response.Success -> {
                    loadingDialog?.dismiss()
                    // Leave this screen and show the discount cards with the newly added card.
                    findNavController().navigateUp()
                    // orderPartIds is a JSON array holding only the new id, which is also passed
                    // as the selected one.
                    findNavController().navigate(
                        ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(
                            null,
                            orderPartIds = GsonProvider.gson.toJson(listOf(response.value)),
                            selectedOrderPartId = response.value,
                            includeUserAddedCards = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Dismissing here keeps the dialog from outliving the view it was shown over.
     */
    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
