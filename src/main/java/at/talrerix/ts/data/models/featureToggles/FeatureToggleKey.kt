/*
 * Ties each feature toggle to its string id; fromFeatureId turns an id back into its case.
 */
package at.talrerix.ts.data.models.featureToggles

enum class FeatureToggleKey(val key: String) {
    DisableCoupons("disableCouponsPanel"),
    ShowPaymentFavorites("showPaymentFavorites"),
    ShowNewsletterSettings("showNewsletterSettings"),
    ShowBonusPortalPanel("showBonusportalPanel");

    companion object {
        /**
         * Match is exact and case-sensitive; an unknown id throws IllegalStateException rather
         * than returning null.
         */
        fun fromFeatureId(featureId: String): FeatureToggleKey {
            return FeatureToggleKey.entries.firstOrNull { it.key == featureId }
                ?: throw IllegalStateException("No FeatureToggleKey exists for feature: \"$featureId\"")
        }
    }
}
