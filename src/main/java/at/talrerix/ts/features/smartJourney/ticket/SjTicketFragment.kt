/*
 * Shows a smart-journey ticket in a bottom sheet and keeps its validity banner current while the
 * sheet is visible. On view creation it passes the translated labels to SjTicketViewModel,
 * observes its ticket, label, state and brightness streams, and then asks it to load the ticket
 * for the navigation id. The view model's timer runs only between onResume and onPause, so the
 * banner refreshes only while the fragment is resumed.
 */
package at.talrerix.ts.features.smartJourney.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.smartJourney.SjPritaLia
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.views.custom.BottomSheetHeightConfig
import app.ui.binding.SightValidationBinding
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

class SjTicketFragment : SjTicketFragmentBase(), BottomSheetHeightConfig {
    private val navArgs by navArgs<SjTicketFragmentArgs>()

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    private val viewModel: SjTicketViewModel by viewModels()

    lateinit var binding: SightValidationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.sight_validation, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.startTimer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the inflated view to sit in a parent that is a View; a null or non-View
        // parent throws here.
        setupBottomSheetBehaviour(requireContext(), view.parent as View)

        binding = SightValidationBinding.bind(view)
        val blue = ContextCompat.getColor(view.context, AppColors.blue)
        val red = ContextCompat.getColor(view.context, AppColors.red)
        // These labels must be set before the first timer tick in onResume, because updateState
        // reads these lateinit fields and would throw if they were still unset.
        viewModel.validFromLabel = labels.translate("sj.ticket.info.valid")
        viewModel.notValidLabel = labels.translate("sj.ticket.info.notValid")
        // The profile is read once per view creation, so a later profile change appears only after
        // the view is recreated.
        val profile = sharedPref.getPersonProfile()

        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        viewModel.ticket.observe(viewLifecycleOwner) { onTicketLoaded(profile, it) }
        viewModel.validLabel.observe(viewLifecycleOwner) { bindTitle(it) }
        viewModel.state.observe(viewLifecycleOwner) { bindColor(blue, red, it) }
        viewModel.maximizeBrightness.observe(viewLifecycleOwner) { startSightValidation(it) }

        viewModel.loadTicket(navArgs.id)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onTicketLoaded(profile: PersonProfile?, ticket: SjPritaLia) {
        bindTicket(ticket, profile)
    }

    private fun bindTitle(label: String) {
        binding.statusText.text = label
    }

    private fun bindColor(blue: Int, red: Int, state: SjTicketViewModel.ValidityState) {
        if (state == SjTicketViewModel.ValidityState.BLUE) {
            binding.statusText.setBackgroundColor(blue)
        } else if (state == SjTicketViewModel.ValidityState.RED) {
            binding.statusText.setBackgroundColor(red)
        }
    }

    private fun startSightValidation(start: Boolean) {
        binding.validationView.refreshTime()
    }

    private fun bindTicket(sjPritaLia: SjPritaLia, personProfile: PersonProfile?) {
        // The progress bar is hidden only here, so it stays visible until a ticket is emitted.
        binding.progressBar.visibility = View.GONE

        if (personProfile != null) {
            // A first name A and a last name B give the subtitle "A B".
            personProfile.firstName.plus(" ").plus(personProfile.lastName)?.let {
                binding.validationView.setSubtitle(it)
            }
        }
        binding.validationView.visibility = View.VISIBLE

        val applicationCtx = requireActivity().application;

        // The logo is drawn from the Aztec code data and the arrow image from the ticket data; the
        // view model emits only tickets where both are non-null.
        binding.logoImage.setImageDrawable(at.talrerix.ts.features.deviceTickets.PritaLiaImages.createBitmapDrawable(applicationCtx, sjPritaLia.aztecCode))
        binding.arrowImage.setImageDrawable(at.talrerix.ts.features.deviceTickets.PritaLiaImages.createBitmapDrawable(applicationCtx, sjPritaLia.ticket))
    }
}
