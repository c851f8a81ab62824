package at.talrerix.ts.data.models.apiModels

/**
 * Local representation of a feature toggle from the API.
 * Mirrors [FeatureToggleApiModel] with required fields for use after mapping.
 */
data class LocalFeatureToggle(
    val featureId: String,
    val active: Boolean,
    val title: String?,
    val description: String?,
)
