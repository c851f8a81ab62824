@file:JvmName("FeatureTogglesResponseKt")

package at.talrerix.ts.data.models.apiModels

import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey

/**
 * Keeps only feature toggles whose feature id matches a known [FeatureToggleKey].
 */
fun List<LocalFeatureToggle>.filterKnownToggles(): List<LocalFeatureToggle> {
    val knownKeys = FeatureToggleKey.entries.map { it.key }
    // Matching is exact string equality on featureId. Unknown ids are dropped, and an empty list
    // stays empty.
    return filter { it.featureId in knownKeys }
}
