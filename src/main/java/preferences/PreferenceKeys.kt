package preferences

/**
 * Build-time switches read through AppConfig.
 */
object PreferenceKeys {
    /** When true, the app starts without showing the onboarding screens. */
    const val SKIP_ONBOARDING = false
}
