/*
 * Shows the saved payment favorite from the stored person profile and lets the user replace it.
 * The brand icon and name, last digits and expiry label are each filled only when their values are
 * present, so a missing profile leaves the header untouched. The action button opens the
 * add-payment screen with the CHANGE_PAYMENTFAVORITE action.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.ProfileHeaderBinding
import at.talrerix.ticketing.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

@AndroidEntryPoint
class SjEditPaymentMethodFragment : EditPaymentMethodFragmentBase(R.layout.fragment_sj_edit_payment_method) {
    @Inject lateinit var labels: LabelStore
    @Inject lateinit var sharedPref: SharedPrefs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ProfileHeaderBinding.bind(view)

        // The profile, its smartJourney and the favorite may each be null, and any null skips all
        // the field updates.
        val profile = sharedPref.getPersonProfile()
        val paymentFavorite = profile?.smartJourney?.paymentFavorite

        paymentFavorite?.let { payment ->
            payment.brand?.let { brand ->
                binding.iconImage.setImageResource(getBrandImageRes(brand))
                binding.subtitleText.setText(brand)
            }

            payment.lastDigits?.let { digits ->
                binding.nameText.setText(
                    labels.translate("sj.mysmartjourney.myPaymentInstrument.subtext1", digits)
                )
            }

            // Both parts of the expiry are required. The !! is needed because the compiler cannot
            // smart-cast these properties after the null check.
            if (payment.expirationMonth != null && payment.expirationYear != null) {
                binding.emailText.setText(
                    labels.translate("sj.mysmartjourney.myPaymentInstrument.subtext2",
                            payment.expirationMonth!!, payment.expirationYear!!)
                )
            }
        }

        binding.actionButton.setOnClickListener(::onChangePaymentClick)
    }

    /**
     * Matching ignores case, so "visa" and "Visa" both pick ic_visa, and any other brand falls
     * back to the generic card icon.
     */
    private fun getBrandImageRes(brand: String): Int = when {
        brand.equals("VISA", true) -> R.drawable.ic_visa
        brand.equals("MASTERCARD", true) -> R.drawable.ic_mastercard
        brand.equals("AMEX", true) -> R.drawable.ic_amex
        brand.equals("DINERS", true) -> R.drawable.ic_diners
        else -> R.drawable.ic_credit_card
    }

    private fun onChangePaymentClick(view: View) {
        // This passes only the action string, which must match an Action constant name for valueOf
        // on the next screen.
        findNavController().navigate(
            SjEditPaymentDirections.toAddPaymentMethod("CHANGE_PAYMENTFAVORITE")
        )
    }
}
