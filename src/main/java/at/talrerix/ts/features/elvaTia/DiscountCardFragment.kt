/*
 * Shows one discount card picked by an order-part id, using a card observed from the
 * ElvaTiaViewModel shared with the parent fragment. Each card emission rebinds the image, title,
 * subtitle and delete button. A separate observer on deleteResult drives a loading dialog, and on
 * success it leaves the screen and refreshes the widgets. The dialog is kept in a field so that
 * each Loading state replaces it and onDestroyView can dismiss it.
 */
package at.talrerix.ts.features.elvaTia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.support.refreshDiscountWidgets
import app.ui.MessageDialog as AppDialog
import app.ui.LoadingDialog
import app.ui.binding.SightValidationScreenBinding
import app.config.AppConfig
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import labels.LabelStore
import java.io.File
import javax.inject.Inject

/**
 * Displays the detail view of a single discount card.
 */
class DiscountCardFragment : ElvaTiaBaseFragmentAlt(ResourceIds2.DISCOUNT_CARD_LAYOUT) {

    /**
     * Scoped to the parent fragment, so this screen shares its state with other children of that
     * parent; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: ElvaTiaViewModel by viewModels(ownerProducer = {requireParentFragment()})

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var appConfig: AppConfig

    private lateinit var binding: SightValidationScreenBinding

    private var loadingDialog : LoadingDialog? = null

    companion object {
        /**
         * Used where View.GONE would be, so hidden views also give up their layout space.
         */
        private const val VISIBILITY_GONE = 8

        /**
         * Creates a new instance of [DiscountCardFragment]
         */
        fun newInstance(orderPartId: String?): DiscountCardFragment {
            val fragment = DiscountCardFragment()
            val args = Bundle()
            // A null id leaves the key absent, so onViewCreated reads null and passes it to
            // getCardByOrderPartId.
            if (orderPartId != null) {
                args.putString("order_part_id", orderPartId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SightValidationScreenBinding.bind(view)

        val orderPartId = arguments?.getString("order_part_id")

        viewModel.getCardByOrderPartId(orderPartId).observe(viewLifecycleOwner) { card ->
            bindImageAndProgress(card)
            bindTitleAndSubtitle(card)
            bindDeleteButton(card)
        }

        observeLoading()

        binding.errorView.setRetryListener { viewModel.fetchElvaTia() }

        // Success closes this screen and refreshes the home-screen widgets. Failure only closes
        // the dialog, so the card that was not deleted stays shown.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            // The earlier dialog is dismissed before a new one is made, so repeated Loading states
            // never stack dialogs.
            if(it is Response.Loading) {
                loadingDialog?.dismiss()
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog?.show()
            } else if (it is Response.Failure) {
                loadingDialog?.dismiss()
            } else {
                loadingDialog?.dismiss()
                findNavController().popBackStack()
                requireContext().refreshDiscountWidgets()
            }
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and clearing the field lets a
        // recreated view start without one.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    private fun observeLoading() {
        viewModel.emptyState.observe(viewLifecycleOwner) {
            // Any emptyState change only refreshes the validation view's time, and the emitted
            // value is ignored.
            binding.validationView.refreshTime()
        }
    }

    private fun bindTitleAndSubtitle(discountCard: DiscountCardDisplayModel?) {
        // A null card clears the title, but the subtitle is set only when a person name exists, so
        // an earlier subtitle stays.
        binding.validationView.setTitle(discountCard?.name ?: "")
        discountCard?.getPersonName()?.apply {
            binding.validationView.setSubtitle(this)
        }
    }

    private fun bindDeleteButton(discountCard: DiscountCardDisplayModel?) {
        // Only user-added cards show the button, and a null card hides it.
        binding.button.visibility = if(discountCard?.isUserAdded == true) View.VISIBLE else VISIBILITY_GONE
        binding.button.setOnClickListener {
            // The listener is reset on every card emission, so it captures the latest card. A null
            // card or null id sends an empty string to deleteDiscountCard.
            AppDialog.Builder(
                requireContext(),
                AppDialog.DialogType.INFO,
                labels.translate("digitaldc.ktoe.dialog.title"),
                labels.translate("digitaldc.ktoe.dialog.text"),
                labels.translate("digitaldc.ktoe.dialog.removeButton"),
                {viewModel.deleteDiscountCard(discountCard?.orderPartId ?: "")},
                labels.translate("general.cancelButton")
            ).show()
        }
    }

    private fun bindImageAndProgress(discountCard : DiscountCardDisplayModel?) {
        // With a card whose imagePath is null, isFailedImageCall false shows the spinner and true
        // shows the error view with retry. A set path or a null card hides both.
        binding.progressBar.visibility =
            if(discountCard?.imagePath == null && discountCard != null && !discountCard.isFailedImageCall) View.VISIBLE else VISIBILITY_GONE
        binding.errorView.visibility =
            if(discountCard?.imagePath == null && discountCard != null && discountCard.isFailedImageCall) View.VISIBLE else VISIBILITY_GONE
        discountCard?.imagePath?.apply {
            val myFile = File(this)
            // The file's last-modified time is the cache signature, so an image rewritten at the
            // same path is reloaded and not served from Glide's cache.
            Glide.with(this@DiscountCardFragment).load(myFile).signature(
                ObjectKey(myFile.lastModified())
            ).into(binding.imageView)

            // The description is set only when a path exists and the text is non-empty, otherwise
            // the previous description stays.
            discountCard.text2speech.takeIf { !it.isNullOrEmpty() }?.let {
                binding.imageView.contentDescription = it
            }
        }
    }

}
