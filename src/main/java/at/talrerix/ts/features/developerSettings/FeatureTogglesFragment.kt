/*
 * Lists locally stored feature toggles and lets each row's switch write its state back to
 * SharedPrefs. The fragment reads sharedPref.featureToggles once when the view is created. At bind
 * time the adapter takes each row's checked state from the same prefs rather than from the list
 * item. A switch change maps the row's featureId through FeatureToggleKey.fromFeatureId and stores
 * the new value, so the list itself is never updated.
 */
package at.talrerix.ts.features.developerSettings

import base.DiffListAdapter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerToolbarBinding
import app.ui.binding.SwitchSettingBinding
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.apiModels.LocalFeatureToggle
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import prefs.SharedPrefs

@AndroidEntryPoint
class FeatureTogglesFragment : Hilt_FeatureTogglesFragment(R.layout.fragment_feature_toggles) {

  @Inject
  lateinit var sharedPref: SharedPrefs

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = RecyclerToolbarBinding.bind(view)

    val adapter = FeatureTogglesAdapter(sharedPref)

    binding.recyclerView.addItemDecoration(
      DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL,
      ),
    )

    binding.recyclerView.adapter = adapter

    val toggles = sharedPref.featureToggles
    // For an empty list nothing is submitted, so the adapter keeps no items.
    when {
      toggles.isNotEmpty() -> adapter.submitList(toggles)
    }
  }

  class FeatureTogglesAdapter(
    private val sharedPref: SharedPrefs,
  ) :
    DiffListAdapter<LocalFeatureToggle>(DIFF_CALLBACK) {

    companion object {
      /**
       * DiffUtil matches rows between submissions by full item equality and treats contents as
       * unchanged when the featureId values agree.
       */
      private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocalFeatureToggle>() {
        override fun areItemsTheSame(oldItem: LocalFeatureToggle, newItem: LocalFeatureToggle) =
          oldItem == newItem

        override fun areContentsTheSame(
          oldItem: LocalFeatureToggle,
          newItem: LocalFeatureToggle,
        ) =
          oldItem.featureId == newItem.featureId
      }
    }

    /**
     * Every row reports the same layout id as its view type.
     */
    override fun getItemViewType(itemType: Int) = R.layout.item_feature_toggle

    private fun onToggleChanged(holder: RecyclerView.ViewHolder, button: CompoundButton, z: Boolean) {
      // The position is read when the event fires, not when the row was bound, so a row that has
      // moved since binding still writes to its current item.
      val item = getItem(holder.bindingAdapterPosition)
      val featureId = item.featureId
      sharedPref.setFeatureEnabled(FeatureToggleKey.fromFeatureId(featureId), z)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val binding = SwitchSettingBinding.bind(holder.itemView)
      val item = getItem(position)
      binding.switchView.text = item.title
      binding.labelText.text = item.description
      val featureEnabled = sharedPref.isFeatureEnabled(FeatureToggleKey.fromFeatureId(item.featureId))
      // This runs before the new listener is set. On a recycled row it can fire the listener from
      // the earlier bind, but that listener reads the holder's current position, so it only writes
      // back the value just read.
      binding.switchView.isChecked = featureEnabled

      binding.switchView.setOnCheckedChangeListener { button, bool ->
        onToggleChanged(holder, button, bool)
      }
    }
  }
}
