/*
 * Displays a SmartJourney notification as a bottom sheet whose content comes entirely from its
 * navigation arguments. onCreateView only inflates the layout. onViewCreated then expands the
 * sheet, binds the views and picks the background color from the notification type. It also
 * translates the title and message keys through the injected label store and, when asked, wires a
 * button that opens the system battery saver settings.
 */
package at.talrerix.ts.features.smartJourney

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.R
import at.talrerix.ts.features.smartJourney.model.SjNotificationType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.ImageDialogBinding
import labels.LabelStore
import javax.inject.Inject

/**
 * Used to show different types of notifications during SmartJourney where user action is needed.
 */
class SjNotificationBottomSheetFragment : SjNotificationBottomSheetFragmentBase() {
    /**
     * Read lazily from the fragment arguments through
     * SjNotificationBottomSheetFragmentArgs.fromBundle, so a missing or null required argument
     * throws on first access in onViewCreated.
     */
    private val args: SjNotificationBottomSheetFragmentArgs by navArgs()

    @Inject
    lateinit var labels: LabelStore

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.image_dialog, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        /* Open the sheet half expanded at 95% of the available height. */
        val bottomSheet = view.parent as View
        // The sheet behavior belongs to the parent container, not to the inflated layout, which is
        // why the parent view is used here.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.halfExpandedRatio = 0.95f
        binding = ImageDialogBinding.bind(view)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (args.dialogType == SjNotificationType.TRACKING_IDLE) {
                    AppColors.trackingIdleBackground
                } else {
                    AppColors.notificationBackground
                },
            ),
        )
        binding.headerText.text = labels.translate(args.dialogTitleLabelKey)
        binding.footerText.text = labels.translate(args.dialogMessageLabelKey)
        binding.toolbar.setCloseButtonAction {
            dismiss()
        }
        if (args.redirectToBatterySettings) {
            val powerSavingAction = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
            // The flag makes the settings screen start in its own task.
            powerSavingAction.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The button is wired only when some activity handles the intent, so startActivity
            // cannot fail with ActivityNotFoundException; otherwise its visibility stays as the
            // layout defines it.
            if (powerSavingAction.resolveActivity(requireContext().packageManager) != null) {
                binding.backButton.apply {
                    isVisible = true
                    setOnClickListener {
                        startActivity(powerSavingAction)
                    }
                }
            }
        }
    }
}
