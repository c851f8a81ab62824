/*
 * Binds one station row: the name label, a check mark shown only for the selected station, and a
 * content description that adds a translated activated label when the row is selected.
 */
package at.talrerix.ts.features.smartJourney

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.sdk.api.domains.Station
import app.ui.binding.CheckBoxRowBinding
import labels.LabelStore

class StationViewHolder(private val binding: CheckBoxRowBinding, private val labels: LabelStore) : RecyclerView.ViewHolder(binding.root) {

    fun bind(station: Station, isSelected: Boolean, onStationSelected: () -> Unit) {
        binding.labelText.text = station.name()
        // A selected row drops its click listener and is not clickable, so tapping the current
        // station never calls onStationSelected.
        if (isSelected) {
            binding.checkBox.visibility = View.VISIBLE
            binding.root.contentDescription = station.name() + ", " + labels.translate("general.checkbox.activated.altText")
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false

        } else {
            // INVISIBLE keeps the check box's space, so the row layout does not shift when the
            // selection moves.
            binding.checkBox.visibility = View.INVISIBLE
            binding.root.contentDescription = station.name()
            binding.root.setOnClickListener { onStationSelected() }
            binding.root.isClickable = true
        }
    }
}
