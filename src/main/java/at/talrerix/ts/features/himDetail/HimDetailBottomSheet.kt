/*
 * Shows a scrollable bottom sheet listing the HimInfo entries of one HimInfoDetails object.
 * onCreateView assigns the binding. onViewCreated then forces the sheet to expanded, parses the
 * JSON navigation argument with Gson and runs bindHeader and bindHimInfoList on the result. Each
 * entry becomes its own inflated row, appended to the content layout, with an icon, header,
 * validity range, text and an optional link opened through openUrl.
 */
package at.talrerix.ts.features.himDetail

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import at.talrerix.ts.data.models.himinfo.HimInfo
import at.talrerix.ts.views.custom.himinfo.HimInfoDetails
import at.talrerix.ts.views.custom.himinfo.categoryIcon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.config.GsonProvider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InfoRowBinding
import app.ui.binding.ScrollPanelBinding
import javax.inject.Inject
import labels.LabelStore
import app.ui.openUrl
import ui.styleAsLink

@AndroidEntryPoint
class HimDetailBottomSheet : HimDetailBottomSheetBase() {
    private val args: HimDetailBottomSheetArgs by navArgs()

    private lateinit var binding: ScrollPanelBinding
    /**
     * Reassigned for every row built in bindHimInfoList, so after binding it refers only to the
     * last row.
     */
    private lateinit var itemBinding: InfoRowBinding

    @Inject
    lateinit var labels: LabelStore


    private fun bindHeader(details: HimInfoDetails) {

        // The title is set only when both names are present, giving for example "A - B"; otherwise
        // the layout's text stays.
        if (details.fromName != null && details.toName != null) {
            val component = "${details.fromName} - ${details.toName}"
            binding.titleView.text = component
        }

        // The back button navigates up rather than dismissing directly.
        binding.backButton.setOnClickListener { onCloseClicked(it) }

    }

    private fun onCloseClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun bindHimInfoList(himInfoDetails: HimInfoDetails) {
        val container = binding.contentLayout

        val layoutInflater = LayoutInflater.from(container.context)

        himInfoDetails.himInfoList?.forEachIndexed { index, it ->
            itemBinding = InfoRowBinding.inflate(layoutInflater, null, false)
            val imageView = itemBinding.iconImage
            // A null category passes null, which leaves the row without an icon.
            imageView.setImageDrawable(it.category?.let { it1 ->
                it1.categoryIcon(
                    requireContext()
                )
            })
            // Only this category is tinted, with a fixed colour applied through SRC_IN.
            if (it.category == HimInfo.Category.UNCERTAIN_TIMETABLE) {
                imageView.setColorFilter(Color.parseColor("#222222"), PorterDuff.Mode.SRC_IN)
            }
            itemBinding.trailingText.text = it.header


            val start = it.validFrom
            val end = it.validTo

            // The range is shown only when both ends exist; otherwise its visibility stays as the
            // layout defines it.
            if (start != null && end != null) {
                itemBinding.valueText.text = "$start - $end"
                itemBinding.valueText.visibility = View.VISIBLE
            }
            it.textWithoutNewlines?.let { text ->
                itemBinding.titleText.text = text
            }


            it.externalLink?.let { url ->
                itemBinding.subtitleText.styleAsLink(true)
                itemBinding.subtitleText.visibility = View.VISIBLE
                itemBinding.subtitleText.text =
                    labels.translate("general.himDetail.screen.externalLink.text")
                itemBinding.subtitleText.setOnClickListener { openExternalLink(url, it) }

            }
            // The last row has no divider: with three entries, rows 0 and 1 show it and row 2
            // hides it.
            itemBinding.divider.visibility =
                if (index == himInfoDetails.himInfoList.lastIndex) View.GONE else View.VISIBLE
            container.addView(itemBinding.root)
        }
    }

    private fun openExternalLink(url: String, view: View) {
        openUrl(requireContext(), url)
    }


    /* ---------- Fragment lifecycle ---------- */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScrollPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // force the bottom sheet itself to expanded
        val bottomSheet = view.parent as View
        // The parent of the fragment's view is treated as the sheet, so BottomSheetBehavior.from
        // throws if that view carries no BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

        args.himDetail?.let {
            val detail = GsonProvider.gson.fromJson(it, HimInfoDetails::class.java)
            bindHeader(detail)
            bindHimInfoList(detail)

        }

    }
}
