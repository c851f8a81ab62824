package at.talrerix.ts.data.models.apiModels

import u5.c_2

/**
 * toLocalFeatureToggle throws NullPointerException if featureId or active is null, so check both
 * before calling it.
 */
data class FeatureToggleApiModel(
    @c_2("feature")
    var featureId: String? = null,
    var active: Boolean? = null,
    var title: String? = null,
    var description: String? = null,
) {
    /**
     * Maps API model (optional nullable fields) to [LocalFeatureToggle] when required fields are present.
     * Use only for toggles that have non-null [featureId] and [active].
     */
    fun toLocalFeatureToggle(): LocalFeatureToggle =
        LocalFeatureToggle(
            featureId = featureId!!,
            active = active!!,
            title = title,
            description = description,
        )
}
