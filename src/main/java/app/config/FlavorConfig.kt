package app.config

import at.talrerix.ts.data.models.ui.SupportButtonType

object FlavorConfig {
    /**
     * Resolved when the object is first accessed. An unknown name throws, so every property access
     * would fail.
     */
    private val flavor: Flavor = Flavor.entries.find { it.flavorName == "VVT" }
        ?: throw IllegalStateException("Undefined flavor VVT in ${this::class.java.simpleName} class!")

    /**
     * Every when below is exhaustive, so adding a Flavor requires a branch in each table.
     * AppLanguage falls back to English for languages missing from this list.
     */
    val languages = when (flavor) {
        Flavor.OEBB -> listOf(
            Language2.German,
            Language2.English,
            Language2.Italian
        )

        Flavor.VVT -> listOf(
            Language2.German,
            Language2.English
        )

        Flavor.IVB -> listOf(
            Language2.German,
            Language2.English
        )

        Flavor.OOEVV -> listOf(
            Language2.German,
            Language2.English,
            Language2.Italian
        )
    }

    val isOebbFlavor = flavor == Flavor.OEBB

    val appKey = when (flavor) {
        Flavor.OEBB -> "YOUR_APP_KEY_1"
        Flavor.VVT -> "YOUR_APP_KEY_2"
        Flavor.IVB -> "YOUR_APP_KEY_3"
        Flavor.OOEVV -> "YOUR_APP_KEY_4"
    }

    /**
     * Each flavor has a distinct scheme, so flavors installed side by side do not share redirect
     * URIs.
     */
    val keycloakScheme = when (flavor) {
        Flavor.OEBB -> "ticketapp1://keycloak"
        Flavor.VVT -> "ticketapp2://keycloak"
        Flavor.IVB -> "ticketapp3://keycloak"
        Flavor.OOEVV -> "ticketapp4://keycloak"
    }

    val hasTicketsTab = when (flavor) {
        Flavor.OEBB -> true
        Flavor.VVT -> false
        Flavor.IVB -> false
        Flavor.OOEVV -> true
    }

    val isNotIvb = when (flavor) {
        Flavor.OEBB -> true
        Flavor.VVT -> true
        Flavor.IVB -> false
        Flavor.OOEVV -> true
    }

    val isRegionalFlavor = when (flavor) {
        Flavor.OEBB -> false
        Flavor.VVT -> true
        Flavor.IVB -> true
        Flavor.OOEVV -> false
    }

    val isOoevvFlavor = when (flavor) {
        Flavor.OEBB -> false
        Flavor.VVT -> false
        Flavor.IVB -> false
        Flavor.OOEVV -> true
    }

    val supportButtons = when (flavor) {
        Flavor.OEBB -> listOf(SupportButtonType.PHONE_CALL, SupportButtonType.SUPPORT_EMAIL)
        Flavor.VVT -> listOf(SupportButtonType.PHONE_CALL)
        Flavor.IVB -> listOf(SupportButtonType.PHONE_CALL)
        Flavor.OOEVV -> listOf(SupportButtonType.CONTACT_EMAIL)
    }

    // The bottom navigation offers SmartJourney in every flavor.
    fun isSmartJourneyEnabled(): Boolean = true

    /**
     * The account screen's account info entry. Its action (action_accountFragment_to_noArgsFragment)
     * has no destination in this build, so the regional flavors keep it hidden; OEBB shows it.
     */
    fun isAccountInfoEnabled(): Boolean = when (flavor) {
        Flavor.OEBB -> true
        Flavor.VVT -> false
        Flavor.IVB -> false
        Flavor.OOEVV -> false
    }

    /**
     * Whether the shop panels on the account screen (coupons, payment favourites, newsletter)
     * follow the feature toggles stored in SharedPrefs. The flavors on the shared shop (OEBB and
     * the regional ones) have them; without them those panels follow the login state only.
     */
    fun hasFeatureToggles(): Boolean = when (flavor) {
        Flavor.OEBB -> true
        Flavor.VVT -> true
        Flavor.IVB -> true
        Flavor.OOEVV -> false
    }
}
