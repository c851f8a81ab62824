/*
 * Shows the archived smart journeys in a recycler list, backed by SjArchiveViewModel. When the
 * view is created, it first observes the view model's journeys LiveData and then asks it to fetch.
 * Each response hides the progress bar, then either installs a new JourneyAdapter or passes the
 * error to the error handler.
 */
package at.talrerix.ts.features.smartJourney.archive

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.smartJourney.SjJourney
import errors.ErrorHandler
import labels.LabelStore
import app.ui.binding.RecyclerListBinding

class SjArchiveFragment : SjArchiveFragmentBase(R.layout.fragment_sj_archive) {
    /**
     * Neither this nor errorHandler is assigned in this class; both must be set before the first
     * response arrives, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var labels: LabelStore
    lateinit var errorHandler: ErrorHandler
    private lateinit var binding: RecyclerListBinding
    val viewModel by viewModels<SjArchiveViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerListBinding.bind(view)

        // The observer is tied to the view lifecycle, so a recreated view gets the latest stored
        // response again, and every onViewCreated also starts a fresh fetch.
        viewModel.journeys.observe(viewLifecycleOwner) { handleResponse(it) }
        viewModel.fetchJourneys()
    }

    private fun handleResponse(response: Response<List<SjJourney>>) {
        if (response is Response.Success<List<SjJourney>>) {
            binding.run {
                progressBar.visibility = View.GONE
                val items = response.value
                titleText.visibility =
                    if (items.isEmpty()) View.VISIBLE else View.GONE
                recyclerView.adapter = JourneyAdapter(items, labels)
            }
        } else if (response is Response.Failure) {
            binding.progressBar.visibility = View.GONE
            errorHandler.handleError(requireActivity(), response.throwable)
        }
    }
}
