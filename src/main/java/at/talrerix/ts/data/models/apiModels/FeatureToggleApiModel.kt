package at.talrerix.ts.data.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * toLocalFeatureToggle throws NullPointerException if featureId or active is null, so check both
 * before calling it.
 */
data class FeatureToggleApiModel(
    @SerializedName("feature")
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
