/*
 * Shows a scrolling list of ticket cards for either current or past journeys, read from a bundled
 * JSON asset. newInstance stores the past flag in the arguments and onCreate reads it back.
 * onViewCreated then uses the flag to pick the asset, set up the adapter and mark every parsed
 * card. It adds the sample card before submitting the list.
 */
package ticket.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.config.TimeProvider
import app.ticket.infocards2.TicketInfoCardAdapter
import app.ui.binding.RecyclerBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore
import app.config.GsonProvider

@AndroidEntryPoint
class TicketGalleryFragment : Fragment(ResourceIds2.ticketGalleryLayout) {

    companion object {
        fun newInstance(
            past: Boolean,
        ): TicketGalleryFragment = TicketGalleryFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("past", past)
            }
        }
    }

    lateinit var binding: RecyclerBinding

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var serverTime: TimeProvider

    private var past = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, for example when the fragment is built without newInstance, past
        // stays false and the current-journey asset is used.
        arguments?.let {
            past = it.getBoolean("past", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerBinding.bind(view)

        // The host must be MainActivity, because this cast throws for any other activity.
        val activity = this.activity as MainActivity
        val adapter = TicketInfoCardAdapter(
            labels,
            activity,
            false,
            past,
            serverTime,
        )
        binding.recyclerView.adapter = adapter

        val jsonString = requireContext().assets
            .open(
                if (past) "ticket_gallery_past.json"
                else "ticket_gallery.json"
            )
            .bufferedReader()
            .use {
                it.readText()
            }
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // TicketInfoCardDisplayModel items.
        val cards: List<TicketInfoCardDisplayModel> = GsonProvider.gson.fromJson(
            jsonString,
            object : TypeToken<List<TicketInfoCardDisplayModel>>() {}.type,
        )

        // Replaces whatever isPastJourney the JSON held, so every parsed card matches the tab. The
        // appended sample card keeps its own false value.
        var displayCards = cards
            .map { card -> card.copy(isPastJourney = past) }

        // The bundled sample card with HIM infos is always shown last
        displayCards += TicketSampleData.displayModel

        adapter.submitList(displayCards)
    }
}
