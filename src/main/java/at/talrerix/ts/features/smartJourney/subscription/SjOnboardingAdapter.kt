/*
 * Supplies the pages of a swipeable smart-journey onboarding. The page count comes from the
 * constructor, and each position from 0 to 4 is bound to a translated title, text and icon for
 * check-in, journey, check-out, payment and activation. Only page 4 shows the primary button,
 * which forwards to the onActivateButtonClicked callback given by the owner. View holders carry no
 * state, so binding looks the views up from the item view each time.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.R
import app.ui.binding.ScrollPanelBinding2 as ScrollPanelBinding
import labels.LabelStore

class SjOnboardingAdapter(
    private val nrOfPages: Int,
    private val labels: LabelStore,
    private val onActivateButtonClicked: () -> Unit
) : RecyclerView.Adapter<SjOnboardingViewHolder>() {

    override fun getItemCount(): Int {
        return nrOfPages
    }

    override fun onBindViewHolder(holder: SjOnboardingViewHolder, position: Int) {
        // Views are looked up on every bind rather than cached, since SjOnboardingViewHolder holds
        // only the item view.
        val binding = ScrollPanelBinding.bind(holder.itemView)
        // A recycled view may come from page 4, so the button is hidden and its listener dropped
        // before every bind; otherwise the button would appear on other pages too.
        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.setOnClickListener(null)
        when (position) {
            0 -> {
                binding.titleText.text = labels.translate("sj.onboarding.checkin.title")
                binding.messageText.text = labels.translate("sj.onboarding.checkin.text")
                binding.iconImage.setImageResource(AppIcons.checkIn)
            }
            1 -> {
                binding.titleText.text = labels.translate("sj.onboarding.journey.title")
                binding.messageText.text = labels.translate("sj.onboarding.journey.text")
                binding.iconImage.setImageResource(AppIcons.journey)
            }
            2 -> {
                binding.titleText.text = labels.translate("sj.onboarding.checkout.title")
                binding.messageText.text = labels.translate("sj.onboarding.checkout.text")
                binding.iconImage.setImageResource(AppIcons.checkout)
            }
            3 -> {
                binding.titleText.text = labels.translate("sj.onboarding.payment.title")
                binding.messageText.text = labels.translate("sj.onboarding.payment.text")
                binding.iconImage.setImageResource(AppIcons.payment)
            }
            4 -> {
                binding.titleText.text = labels.translate("sj.onboarding.activate.title")
                binding.messageText.text = labels.translate("sj.onboarding.activate.text")
                binding.iconImage.setImageResource(AppIcons.activate)
                binding.primaryButton.visibility = View.VISIBLE
                binding.primaryButton.setOnClickListener {
                    onActivateButtonClicked()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SjOnboardingViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.sj_onboarding_item, parent, false)
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        return SjOnboardingViewHolder(
            itemView
        )
    }

}
