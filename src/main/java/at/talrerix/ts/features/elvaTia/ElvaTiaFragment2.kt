/*
 * Shows one discount card page inside the pager and reads its card id from the fragment arguments.
 * It shares ElvaTiaViewModel with the parent fragment and observes the card for its id, redrawing
 * the title, image and details on every emission. It also refreshes the validation view's time
 * whenever emptyState emits. newInstance writes the argument key that onViewCreated reads back.
 */
package at.talrerix.ts.features.elvaTia

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.viewModels
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import app.ui.binding.SightListBinding
import datetime.DateFormat2 as DateFormat
import java.io.File
import java.time.LocalDate

class ElvaTiaFragment2 : ElvaTiaBaseFragment(ResourceIds.discountCardLayout) {
    // Shared with the parent fragment that hosts the card pages.
    private val viewModel: ElvaTiaViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private lateinit var binding: SightListBinding

    companion object {
        fun newInstance(kkmsCardId: Int?): ElvaTiaFragment2 {
            return ElvaTiaFragment2().apply {
                arguments = Bundle().apply {
                    // A null id leaves the key out rather than storing a value.
                    kkmsCardId?.let {
                        putInt("kkmsCardId", it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SightListBinding.bind(view)

        binding.errorView.setRetryListener(View.OnClickListener { viewModel.fetchElvaTia() })
        // The containsKey check matters because getInt returns 0 for a missing key; without it, an
        // absent id would look up card 0 instead of passing null.
        viewModel.getCardByKkmsId(arguments?.takeIf { it.containsKey("kkmsCardId") }?.getInt("kkmsCardId")).observe(viewLifecycleOwner) { card ->
            updateTitle(card)
            updateCardImage(card)
            updateCardDetails(card)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.emptyState.observe(viewLifecycleOwner) {
            binding.validationView.refreshTime()
        }
    }

    private fun updateCardImage(discountCard: DiscountCardDisplayModel?) {
        // The error view shows only when the card has no image path and its image request failed;
        // a null card hides it.
        binding.errorView.visibility = discountCard?.let {
            if (it.imagePath == null && it.isFailedImageCall) View.VISIBLE else View.GONE
        } ?: View.GONE

        // The progress bar shows for the opposite case: no image path and no failed request.
        binding.progressBar.visibility = discountCard?.let {
            if (it.imagePath == null && !it.isFailedImageCall) View.VISIBLE else View.GONE
        } ?: View.GONE
        val imagePath = discountCard?.imagePath
        // The file's modification time is the cache signature, so Glide reloads when the file at
        // the same path is rewritten. With no path the logo goes INVISIBLE and keeps its layout
        // space.
        if (imagePath == null || Glide.with(this)
                .load(File(imagePath).also { binding.logoImage.visibility = View.VISIBLE })
                .signature(ObjectKey(File(imagePath).lastModified()))
                .into(binding.logoImage) == null)
            binding.logoImage.visibility = View.INVISIBLE
    }

    private fun updateCardDetails(discountCard: DiscountCardDisplayModel?) {
        // Each field is set only when its value exists, so a missing value leaves the view's
        // earlier text in place.
        discountCard?.let { card ->
            binding.departureText.text = card.name
            card.getPersonLabel()?.let {
                binding.noteText.text = it
            }
            card.person?.let { person ->
                person.birthDate.formatDate()?.let {
                    binding.titleText.text = it
                }
            }
            card.validFrom.formatDate()?.let { validFrom ->
                card.validTo.formatDate()?.let { validTo ->
                    val prefix = "$validFrom - "
                    // Only the end date is bold, because the span runs from the prefix length to
                    // the end: with 10-character dates that is index 13 to 23. Nothing is written
                    // unless both dates format.
                    binding.footerText.text = SpannableString(prefix + validTo).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            prefix.length,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            card.getFormattedCardNumber()?.let {
                binding.priceText.text = it
            }
        }
    }

    private fun updateTitle(discountCard: DiscountCardDisplayModel?) {
        // A null card clears the title to an empty string, but the subtitle is only ever set and
        // never cleared.
        binding.validationView.setTitle(discountCard?.name ?: "")
        discountCard?.getPersonName()?.let {
            binding.validationView.setSubtitle(it)
        }
    }

    /**
     * A null date gives null, which lets callers skip the view update through ?.let.
     */
    private fun LocalDate?.formatDate() = this?.format(DateFormat.dd_MM_yyyy.createFormatter())
}
