/*
 * Shows one checkbox row per station in a RecyclerView and marks at most one station as selected.
 * New station lists go through ListAdapter diffing, while a selection change rebinds every row. A
 * tap only reports the station through onStationSelected; the adapter's own selection changes only
 * through setSelectedStation.
 */
package at.talrerix.ts.features.smartJourney

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import at.talrerix.ticketing.R
import com.zalririx.sdk.api.domains.Station
import app.ui.binding.CheckBoxRowBinding
import labels.LabelStore

/**
 * Shows list of Stations from SmartJourney.
 */
class StationAdapter(
    private val labels: LabelStore,
    private val onStationSelected: (Station) -> Unit
) : ListAdapter<Station, StationViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Station>() {
            // Rows are matched by station id alone, so a renamed station with the same id keeps
            // its row.
            override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem.id() == newItem.id()

            // Coordinates are compared element by element with contentEquals rather than by array
            // identity.
            override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean =
                oldItem.id() == newItem.id() && oldItem.name() == newItem.name() &&
                        oldItem.location().coordinates().contentEquals(newItem.location().coordinates())
        }
    }

    private var selectedStation: Station? = null

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val stationItem = getItem(position)
        // The selected row is found with Station equality, not by comparing ids.
        holder.bind(stationItem, stationItem == selectedStation) { onStationSelected(stationItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val view = CheckBoxRowBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.check_box_row, parent, false))
        return StationViewHolder(view, labels)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedStation(value: Station?) {
        // Setting the same value again causes no rebind; a change rebinds all rows because both
        // the old and the new selected row must update.
        if (selectedStation != value) {
            selectedStation = value
            notifyDataSetChanged()
        }
    }

    /**
     * Hands the list to the ListAdapter, which diffs it against the current one on a background
     * thread.
     */
    fun setStations(stations: List<Station>) {
        submitList(stations)
    }
}
