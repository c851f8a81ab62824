package at.talrerix.ts.data.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * Returns null if featureToggles is null. Entries missing featureId or active are dropped rather
 * than thrown on.
 */
data class FeatureTogglesResponse(
    @SerializedName("feature_toggles")
    var featureToggles: List<FeatureToggleApiModel>? = null,
) {
    /**
     * Converts this response to a list of [LocalFeatureToggle].
     * Only includes toggles that have non-null [FeatureToggleApiModel.featureId] and [FeatureToggleApiModel.active].
     */
    fun toLocalFeatureToggles(): List<LocalFeatureToggle>? =
        featureToggles
            ?.filter { it.featureId != null && it.active != null }
            ?.map { it.toLocalFeatureToggle() }
}
