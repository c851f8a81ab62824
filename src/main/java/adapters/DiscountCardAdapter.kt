package adapters

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountCardPreviewBinding
import at.talrerix.ticketing.R
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import base.DiffListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import datetime.DateFormat2
import java.io.File
import labels.LabelStore

/**
 * Pages of the account screen's discount card pager: the card image with its name, holder and
 * validity. A tap on a page reports its card through onDiscountCardClicked; the retry button of a
 * page whose image could not be loaded asks for a refresh through onRefreshRequest.
 */
class DiscountCardAdapter(
    private val labels: LabelStore,
    private val onDiscountCardClicked: (DiscountCardDisplayModel) -> Unit,
    private val onRefreshRequest: () -> Unit
) : DiffListAdapter<DiscountCardDisplayModel>(DiscountCardDiffCallback()) {

    // ViewPager2 needs pages that fill it, so the page layout is match_parent in both directions.
    override fun getLayoutResId(viewType: Int) = R.layout.item_discount_card_preview

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discountCard = getItem(position)
        val binding = DiscountCardPreviewBinding.bind(holder.itemView)

        bindImage(binding, discountCard)
        bindTexts(binding, discountCard)

        binding.errorView.setRetryListener { onRefreshRequest() }
        holder.itemView.setOnClickListener { onDiscountCardClicked(discountCard) }
    }

    /**
     * Same states as the card detail screen: a spinner while the image is still being downloaded,
     * the error view once the download failed, otherwise the stored image.
     */
    private fun bindImage(binding: DiscountCardPreviewBinding, discountCard: DiscountCardDisplayModel) {
        val imagePath = discountCard.imagePath
        binding.progressBar.isVisible = imagePath == null && !discountCard.isFailedImageCall
        binding.errorView.isVisible = imagePath == null && discountCard.isFailedImageCall
        binding.cardImage.isVisible = imagePath != null

        if (imagePath != null) {
            val imageFile = File(imagePath)
            // Keyed on the file's modification time, so a new image written to the same path is
            // loaded again.
            Glide.with(binding.cardImage)
                .load(imageFile)
                .signature(ObjectKey(imageFile.lastModified()))
                .into(binding.cardImage)
        } else {
            Glide.with(binding.cardImage).clear(binding.cardImage)
        }

        binding.cardImage.contentDescription =
            discountCard.text2speech.takeIf { !it.isNullOrEmpty() } ?: discountCard.name
    }

    /**
     * Name, holder and valid-to date. As on the widgets, Klimaticket cards show neither holder nor
     * date.
     */
    private fun bindTexts(binding: DiscountCardPreviewBinding, discountCard: DiscountCardDisplayModel) {
        binding.nameText.text = discountCard.name.orEmpty()

        val isKlimaticket = discountCard.productTypes.contains(ProductType.KLIMATICKET)
        val personName = discountCard.getPersonName()
        binding.personText.text = personName.orEmpty()
        binding.personText.visibility =
            if (!isKlimaticket && personName != null) View.VISIBLE else View.GONE

        val validTo = discountCard.validTo?.format(DateFormat2.d_MMM_uuuu.createFormatter())
        binding.validToText.text = validTo?.let { labels.translate("settings.digitaldc.validTo", it) }.orEmpty()
        binding.validToText.visibility =
            if (!isKlimaticket && validTo != null) View.VISIBLE else View.GONE
    }

    private class DiscountCardDiffCallback : DiffUtil.ItemCallback<DiscountCardDisplayModel>() {
        // A card is identified by its order part id, or by its KKMS id for cards without one.
        override fun areItemsTheSame(
            oldItem: DiscountCardDisplayModel,
            newItem: DiscountCardDisplayModel
        ): Boolean = oldItem.orderPartId == newItem.orderPartId && oldItem.kkmsCardId == newItem.kkmsCardId

        override fun areContentsTheSame(
            oldItem: DiscountCardDisplayModel,
            newItem: DiscountCardDisplayModel
        ): Boolean = oldItem == newItem
    }
}
