package at.talrerix.ts.data.models.apiModels

import u5.c_2

/**
 * Returns null if featureToggles is null. Entries missing featureId or active are dropped rather
 * than thrown on.
 */
data class FeatureTogglesResponse(
    @c_2("feature_toggles")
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
