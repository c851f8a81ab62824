package app.config

import preferences.PreferenceKeys
import session.SessionStage

object AppConfig {

    fun getAppId(): String {
        return "YOUR_APP_ID"
    }

    fun getDefaultStage(): SessionStage {
        // Looked up by name, so a missing VVTP entry only fails, with this exception, when first
        // called.
        return SessionStage.entries.find { it.name == "VVTP" }
            ?: throw IllegalStateException("Default stage VVTP not found!")
    }

    fun isMockEnabled() = false

    fun isLoggingEnabled() = false

    fun isAnalyticsEnabled() = true

    fun isSkipOnboarding(): Boolean = PreferenceKeys.SKIP_ONBOARDING

    // Only a build whose default stage is production (PRODZ) is a production build.
    fun isProductionBuild(): Boolean = getDefaultStage() == SessionStage.PRODZ
}
