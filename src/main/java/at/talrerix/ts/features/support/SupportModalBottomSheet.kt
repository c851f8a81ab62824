/*
 * Builds the support bottom sheet. It inflates a scroll layout, forces the sheet fully open, and
 * fills in a copyable footer, a copyable user text and three buttons. FlavorConfig.supportButtons
 * decides which buttons are shown. The visible buttons open the phone dialer, open a translated
 * web link, or show the support email dialog filled from SharedPrefs and DeviceInfoProvider.
 * onCreateView must set the binding, and injection must fill the lateinit fields, before
 * onViewCreated reads them; otherwise reading them throws.
 */
package at.talrerix.ts.features.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.ui.SupportButtonType
import app.ui.BrowserUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.config.DeviceInfoProvider
import app.config.FlavorConfig
import app.ui.binding.DetailsScrollBinding
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs
import app.support.copyToClipboard
import app.support.showSupportEmailDialog

class SupportModalBottomSheet : SupportModalBottomSheetBase() {

    private lateinit var binding: DetailsScrollBinding

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var labels: LabelStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DetailsScrollBinding.inflate(inflater).apply {
        // Keeps the inflated binding so onViewCreated can reach the views; the fragment's view is
        // this binding's root.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).let {
            // The fragment's root sits inside the sheet container, so the behavior is looked up on
            // the parent view. Setting STATE_EXPANDED opens the sheet at full height instead of
            // the collapsed default.
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        binding.toolbar.setCloseButtonAction {
            findNavController().popBackStack()
        }
        // Without LinkMovementMethod, links inside detailText would show but not respond to taps.
        binding.detailText.movementMethod = LinkMovementMethod.getInstance()

        // The footer shows a fixed build string that the user can long-press to copy.
        binding.footerText.text = "5.86.0.1141.24989"
        binding.footerText.setOnLongClickListener {
            requireContext().copyToClipboard(labels, binding.footerText.text.toString())
            // Returning false reports the long click as not consumed, so the view's own long-click
            // handling still runs after the copy.
            false
        }

        // Shows the stored user text, which the same long-press copy makes easy to pass on to
        // support.
        binding.titleText.text = sharedPref.getUserText()
        binding.titleText.setOnLongClickListener {
            requireContext().copyToClipboard(labels, binding.titleText.text.toString())
            false
        }

        with(binding.primaryButton) {
            // GONE, not INVISIBLE, so a hidden button takes no space in the layout.
            visibility =
                if (FlavorConfig.supportButtons.contains(SupportButtonType.PHONE_CALL)) View.VISIBLE else View.GONE
            // The service number comes from the label store at click time, so it follows the
            // current translations.
            setOnClickListener { dialNumber(labels.translate("supportAndFeedback.support.serviceNumber")) }
        }

        with(binding.secondaryButton) {
            visibility =
                if (FlavorConfig.supportButtons.contains(SupportButtonType.CONTACT_EMAIL)) View.VISIBLE else View.GONE
            // This button is gated by CONTACT_EMAIL, but its click opens the translated web link
            // URL through BrowserUtils.
            setOnClickListener {
                BrowserUtils.openUrl(
                    context,
                    labels.translate("supportAndFeedback.support.weblinkButtonURL")
                )
            }
        }

        with(binding.actionButton) {
            visibility =
                if (FlavorConfig.supportButtons.contains(SupportButtonType.SUPPORT_EMAIL)) View.VISIBLE else View.GONE
            setOnClickListener {
                // The dialog receives the stored email, the user text and the device model, all
                // read at the moment of the click.
                requireContext().showSupportEmailDialog(
                    labels,
                    sharedPref.getEmail(),
                    sharedPref.getUserText(),
                    deviceInfoProvider.getDeviceModel()
                )
            }
        }
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not place
     * the call.
     */
    private fun dialNumber(number: String) {
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        // The resolveActivity check skips startActivity when no app can handle dialing, which
        // would otherwise throw ActivityNotFoundException. The cast requires the host activity to
        // be MainActivity.
        if (intent.resolveActivity((activity as MainActivity).packageManager) != null) {
            startActivity(intent)
        }
    }
}
