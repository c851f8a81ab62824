/*
 * Shows one general info item in a sheet. The navigation argument carries the item as a JSON
 * string, which onViewCreated parses with Gson and passes to bindGeneralInfo to fill the title,
 * message and optional link views. onCreateView must run first, because it assigns the binding
 * that every later step writes to. The link view is made visible and clickable only when the item
 * has a localized URL that passes isValidUrl. Clicking it opens that URL through openUrl, and the
 * close button dismisses the sheet.
 */
package at.talrerix.ts.features.generalInfoDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import at.talrerix.ts.data.models.GeneralInfo
import com.google.gson.reflect.TypeToken
import app.config.GsonProvider
import app.ui.binding.DetailSheetBinding
import javax.inject.Inject
import labels.LabelStore
import ui.isValidUrl
import app.ui.openUrl
import ui.styleAsLink

class GeneralInfoDetailFragment : GeneralInfoDetailBottomSheetBase() {
    private val args: GeneralInfoDetailFragmentArgs by navArgs()
    @Inject
    lateinit var labels: LabelStore

    private lateinit var binding: DetailSheetBinding

    private fun bindGeneralInfo(info: GeneralInfo) {

        // Each part is optional, so a null title or message leaves that view with the text the
        // layout gives it.
        info.infoTitle?.let {
            binding.timeView.text = it.localized
        }

        info.infoMessage?.let {
            binding.subtitleView.text = it.localized
        }

        info.infoLink?.let { link ->

            val url = link.url?.localized

            if (url != null && isValidUrl(url)) {
                // A link without its own label falls back to the shared translated link text.
                val labelText = link.label?.localized
                    ?: labels.translate("general.himDetail.screen.externalLink.text")

                binding.priceView.apply {

                    visibility = View.VISIBLE
                    text = labelText
                    setOnClickListener { openExternalLink(url, it) }

                    styleAsLink(true)
                }
            }
        }

    }

    private fun openExternalLink(url: String, view: View) {
        openUrl(requireContext(), url)
    }


    /* ---------- Fragment lifecycle ---------- */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DetailSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.generalInfo?.let {
            val type = object : TypeToken<GeneralInfo>() {}.type
            val detail: GeneralInfo? = GsonProvider.gson.fromJson(it, type)

            // A null parse result binds nothing, so the sheet keeps only the close button's
            // behaviour.
            detail?.let {
                bindGeneralInfo(it)
            }
        }
        binding.closeButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }
}
