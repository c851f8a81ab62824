/*
 * Keeps the app's settings and session data in three SharedPreferences files. Objects are stored
 * as Gson JSON strings through readJson and writeJson, and plain values use the typed getters and
 * putters. Construction pushes each stage's stored server config into the SessionStage enum and
 * seeds CartItemCountHolder with the stored user id and debug flag. setServerConfig, setUserId,
 * setDebugEnabled and clear then keep those in-memory copies in step with what they write. Writes
 * use apply, so they reach disk asynchronously, while later reads in the same process already see
 * them.
 */
package prefs

import android.content.SharedPreferences
import app.config.GsonProvider
import app.config.Language2
import at.talrerix.ts.data.models.apiModels.LocalFeatureToggle
import at.talrerix.ts.data.models.apiModels.TorreNorTimings
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey
import at.talrerix.ts.data.models.smartJourney.SjUserInfo
import at.talrerix.ts.data.models.user.PersonColor
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.data.models.user.UserTokens
import cart.CartItemCountHolder
import com.google.gson.reflect.TypeToken
import session.SessionStage
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Settings live in the default preferences; the user id, email and support id in the credentials
 * file; tokens, the person profile and the server configs in the encrypted preferences.
 */
class SharedPrefsImpl(
    private val defaultSharedPreferences: SharedPreferences,
    private val credentialsSharedPreferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
) : SharedPrefs {

    /**
     * Every JSON value in the three files is written and read with this one Gson instance.
     */
    private val gson = GsonProvider.gson

    /**
     * This runs in the constructor, so the enum and CartItemCountHolder hold the stored values
     * before any method here is called; a stage with nothing stored is set to ServerConfig.NONE
     * rather than keeping an earlier config.
     */
    init {
        // Each stage starts out pointed at the server config stored for it, if any.
        SessionStage.entries.forEach { stage ->
            stage.configure(readJson(encryptedPreferences, SERVER_CONFIG + stage.name, ServerConfig::class.java) ?: ServerConfig.NONE)
        }
        // Seeds the cart counter with the stored user id, which is null when none is stored.
        CartItemCountHolder.setUserId(getUserId())
        // The debug flag likewise starts from storage; setDebugEnabled and clear update it later.
        CartItemCountHolder.setDebugMode(isDebugEnabled())
    }

    /**
     * Returns null when the key is absent; taking a reflective type lets callers read generic
     * lists built with TypeToken as well as plain classes.
     */
    private fun <T> readJson(prefs: SharedPreferences, key: String, type: java.lang.reflect.Type): T? =
        prefs.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    /**
     * Writing null removes the key, so a later readJson returns null; clearing the profile and the
     * smart-journey info relies on this.
     */
    private fun writeJson(prefs: SharedPreferences, key: String, value: Any?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, gson.toJson(value)) }.apply()
    }

    /**
     * Both conversions use the device's current zone, so a value stored before a zone change reads
     * back shifted by the difference.
     */
    private fun toMillis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun toLocalDateTime(millis: Long) =
        LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    /**
     * Only the first call on an installation stores an id; later calls find it and leave it alone.
     * clear wipes the credentials file too, after which the next call creates a new id.
     */
    override fun initialize() {
        if (credentialsSharedPreferences.getString(SUPPORT_ID, null) == null) {
            credentialsSharedPreferences.edit().putString(SUPPORT_ID, UUID.randomUUID().toString()).apply()
        }
    }

    /**
     * Falls back to VVTP when nothing is stored or when the stored name matches no enum entry.
     */
    override fun getStage(): SessionStage =
        defaultSharedPreferences.getString(STAGE, null)
            ?.let { name -> SessionStage.entries.find { it.name == name } }
            ?: SessionStage.VVTP

    override fun setStage(stage: SessionStage) {
        defaultSharedPreferences.edit().putString(STAGE, stage.name).apply()
    }

    /**
     * Persists first and then configures the enum, so the running app switches at once and the
     * constructor restores the same config on the next start.
     */
    override fun setServerConfig(stage: SessionStage, config: ServerConfig) {
        writeJson(encryptedPreferences, SERVER_CONFIG + stage.name, config)
        stage.configure(config)
    }

    override fun getUserTokens(): UserTokens? = readJson(encryptedPreferences, USER_TOKENS, UserTokens::class.java)

    /**
     * expiresIn is in seconds and a missing value counts as 0, which makes the expiry equal the
     * save time. Example: expiresIn 3600 saved at 1,000,000 ms gives an expiry of 4,600,000 ms.
     */
    override fun saveUserTokens(tokens: UserTokens) {
        writeJson(encryptedPreferences, USER_TOKENS, tokens)
        val expiry = System.currentTimeMillis() + (tokens.expiresIn ?: 0L) * 1000
        encryptedPreferences.edit().putLong(TOKEN_EXPIRY, expiry).apply()
    }

    override fun getTokenExpiry(): Long = encryptedPreferences.getLong(TOKEN_EXPIRY, 0L)

    /** A session: tokens (anonymous or logged in) once the user has been through the onboarding. */
    override fun isSessionActive(): Boolean =
        defaultSharedPreferences.getBoolean(ONBOARDING_SHOWN, false) && getUserTokens() != null

    /**
     * The expiry is removed along with the tokens, so getTokenExpiry returns 0 once no tokens are
     * stored.
     */
    override fun clearTokens() {
        encryptedPreferences.edit().remove(USER_TOKENS).remove(TOKEN_EXPIRY).apply()
    }

    override fun getUserId(): String? = credentialsSharedPreferences.getString(USER_ID, null)

    /**
     * putString with null removes the key, which is how clearUserId clears it; the cart holder
     * gets the same value.
     */
    override fun setUserId(userId: String?) {
        credentialsSharedPreferences.edit().putString(USER_ID, userId).apply()
        CartItemCountHolder.setUserId(userId)
    }

    override fun clearUserId() = setUserId(null)

    override fun getEmail(): String? = credentialsSharedPreferences.getString(EMAIL, null)

    override fun setEmail(email: String?) {
        credentialsSharedPreferences.edit().putString(EMAIL, email).apply()
    }

    override fun getPersonProfile(): PersonProfile? =
        readJson(encryptedPreferences, PERSON_PROFILE, PersonProfile::class.java)

    override fun setPersonProfile(profile: PersonProfile?) = writeJson(encryptedPreferences, PERSON_PROFILE, profile)

    override fun getSjUserInfo(): SjUserInfo? = readJson(encryptedPreferences, SJ_USER_INFO, SjUserInfo::class.java)

    override fun saveSjUserInfo(info: SjUserInfo?) = writeJson(encryptedPreferences, SJ_USER_INFO, info)

    override fun clearSession() = clearTokens()

    /**
     * Each call stores null, which removes its key, so the matching getters return null
     * afterwards; clearUserId also resets the cart holder's user id.
     */
    override fun clearUserData() {
        clearUserId()
        setEmail(null)
        setPersonProfile(null)
        saveSjUserInfo(null)
    }

    /**
     * Every key in all three files is removed, including the support id, the onboarding flag and
     * the feature overrides; the enum's in-memory configs are untouched and are written back next.
     */
    override fun clear() {
        listOf(defaultSharedPreferences, credentialsSharedPreferences, encryptedPreferences).forEach {
            it.edit().clear().apply()
        }
        // The stages' server configs are kept: they stand for the stage URLs the build carries.
        SessionStage.entries.filter { it.serverConfig != ServerConfig.NONE }.forEach { writeJson(encryptedPreferences, SERVER_CONFIG + it.name, it.serverConfig) }
        // Resets the cart holder to match the wiped user id and debug flag.
        CartItemCountHolder.setUserId(null)
        CartItemCountHolder.setDebugMode(false)
    }

    /**
     * Gives an empty string before initialize has run or after clear.
     */
    override fun getSupportId(): String = credentialsSharedPreferences.getString(SUPPORT_ID, null).orEmpty()

    override fun loadLanguage(): Language2? =
        defaultSharedPreferences.getString(LANGUAGE, null)?.let { Language2.findByLanguageId(it) }

    /**
     * Saving null removes the key, so loadLanguage returns null and the device language applies.
     */
    override fun saveLanguage(language: Language2?) {
        defaultSharedPreferences.edit().putString(LANGUAGE, language?.languageId).apply()
    }

    override fun getTimeOffset(): Long = defaultSharedPreferences.getLong(TIME_OFFSET, 0L)

    override fun setServerTimeOffset(offset: Long) {
        defaultSharedPreferences.edit().putLong(TIME_OFFSET, offset).apply()
    }

    override fun getCustomTime(): Long = defaultSharedPreferences.getLong(CUSTOM_TIME, 0L)

    override fun setCustomTime(time: Long) {
        defaultSharedPreferences.edit().putLong(CUSTOM_TIME, time).apply()
    }

    /**
     * The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
     * LocalFeatureToggle items instead of maps; an absent key gives an empty list.
     */
    override fun getFeatureToggles(): List<LocalFeatureToggle> =
        readJson(defaultSharedPreferences, FEATURE_TOGGLES, object : TypeToken<List<LocalFeatureToggle>>() {}.type)
            ?: emptyList()

    override fun saveFeatureToggles(toggles: List<LocalFeatureToggle>) =
        writeJson(defaultSharedPreferences, FEATURE_TOGGLES, toggles)

    /**
     * The check uses contains rather than the stored value, so a local override wins even when it
     * is false. Example: the server sends active true and false is stored locally, giving false;
     * with no override and no matching featureId the result is false.
     */
    override fun isFeatureEnabled(key: FeatureToggleKey): Boolean =
        if (defaultSharedPreferences.contains(FEATURE_OVERRIDE + key.key)) {
            defaultSharedPreferences.getBoolean(FEATURE_OVERRIDE + key.key, false)
        } else {
            getFeatureToggles().find { it.featureId == key.key }?.active ?: false
        }

    /**
     * Overrides use a separate key per toggle, so saveFeatureToggles never erases them; only clear
     * does.
     */
    override fun setFeatureEnabled(key: FeatureToggleKey, enabled: Boolean) {
        defaultSharedPreferences.edit().putBoolean(FEATURE_OVERRIDE + key.key, enabled).apply()
    }

    /**
     * Unlike the toggles, this is null when nothing is stored.
     */
    override fun getPersonColors(): List<PersonColor>? =
        readJson(defaultSharedPreferences, PERSON_COLORS, object : TypeToken<List<PersonColor>>() {}.type)

    override fun savePersonColors(colors: List<PersonColor>) = writeJson(defaultSharedPreferences, PERSON_COLORS, colors)

    override fun getTorreNorTimings(): TorreNorTimings? =
        readJson(defaultSharedPreferences, TORRE_NOR_TIMINGS, TorreNorTimings::class.java)

    override fun saveTorreNorTimings(timings: TorreNorTimings) =
        writeJson(defaultSharedPreferences, TORRE_NOR_TIMINGS, timings)

    /**
     * Stored as a plain minute count; getTicketValidityDuration turns it into a Duration, which is
     * zero when unset.
     */
    override fun savePaymentDateDisplayDuration(duration: Int) {
        defaultSharedPreferences.edit().putInt(PAYMENT_DATE_DISPLAY_DURATION, duration).apply()
    }

    /** The payment date display duration the domain call sent, in minutes. */
    override fun getTicketValidityDuration(): Duration =
        defaultSharedPreferences.getInt(PAYMENT_DATE_DISPLAY_DURATION, 0).minutes

    override fun getTicketRetentionMonths(): Int = defaultSharedPreferences.getInt(TICKET_RETENTION_MONTHS, 0)

    override fun getOrderRetentionMonths(): Int = defaultSharedPreferences.getInt(ORDER_RETENTION_MONTHS, 0)

    /**
     * 0 means no cleanup has been recorded, and the interface's getLastRun maps that to null.
     */
    override fun getCachedTimestamp(): Long = defaultSharedPreferences.getLong(LAST_CLEANUP, 0L)

    /**
     * Stored in epoch millis through toMillis, so the device zone at save time decides the
     * instant.
     */
    override fun setLastCleanupTime(time: LocalDateTime) {
        defaultSharedPreferences.edit().putLong(LAST_CLEANUP, toMillis(time)).apply()
    }

    /**
     * Reads the developer custom time, so both getters share one key.
     */
    override fun getMobDistDatetime(): Long = getCustomTime()

    /**
     * Same value as isTicketOptionEnabled, so setTicketOptionEnabled changes both.
     */
    override fun getAutomaticPritaLia(): Boolean = isTicketOptionEnabled()

    override fun getNewOfferScreen(): Boolean = defaultSharedPreferences.getBoolean(NEW_OFFER_SCREEN, false)

    override fun isTicketOptionEnabled(): Boolean = defaultSharedPreferences.getBoolean(TICKET_OPTION, false)

    /**
     * A stored 0 stands for unset and maps to null; any other value is converted back in the
     * device zone.
     */
    override fun getWidgetLastUpdate(widgetId: Int): LocalDateTime? =
        defaultSharedPreferences.getLong(WIDGET_LAST_UPDATE + widgetId, 0L).takeIf { it != 0L }?.let(::toLocalDateTime)

    override fun setWidgetLastUpdate(widgetId: Int, time: LocalDateTime) {
        defaultSharedPreferences.edit().putLong(WIDGET_LAST_UPDATE + widgetId, toMillis(time)).apply()
    }

    /**
     * Drops the widget's timestamp, so getWidgetLastUpdate returns null for that id again.
     */
    override fun clearWidget(widgetId: Int) {
        defaultSharedPreferences.edit().remove(WIDGET_LAST_UPDATE + widgetId).apply()
    }

    /**
     * Kept per language string, e.g. the key lastLabelUpdate_de for "de"; 0 when never set.
     */
    override fun getLastLabelUpdate(language: String): Long =
        defaultSharedPreferences.getLong(LAST_LABEL_UPDATE + language, 0L)

    override fun setLastLabelUpdate(language: String, time: Long) {
        defaultSharedPreferences.edit().putLong(LAST_LABEL_UPDATE + language, time).apply()
    }

    /**
     * isSessionActive needs this flag as well as stored tokens.
     */
    override fun setOnboardingShown(shown: Boolean) {
        defaultSharedPreferences.edit().putBoolean(ONBOARDING_SHOWN, shown).apply()
    }

    override fun getDebugUrl(): String? = defaultSharedPreferences.getString(DEBUG_URL, null)

    /**
     * Null removes the key, so getDebugUrl returns null again.
     */
    override fun setDebugUrl(url: String?) {
        defaultSharedPreferences.edit().putString(DEBUG_URL, url).apply()
    }

    override fun isDebugEnabled(): Boolean = defaultSharedPreferences.getBoolean(DEBUG_ENABLED, false)

    override fun setDebugEnabled(enabled: Boolean) {
        // The cart holder follows the stored flag, so both change together.
        defaultSharedPreferences.edit().putBoolean(DEBUG_ENABLED, enabled).apply()
        CartItemCountHolder.setDebugMode(enabled)
    }

    /**
     * The first, second and step values are minute settings read by
     * BackgroundWorkScheduler.enqueuePeriodic; 0 means unset.
     */
    override fun getFirstValue(): Long = defaultSharedPreferences.getLong(FIRST_VALUE, 0L)

    override fun setFirstValue(value: Long) {
        defaultSharedPreferences.edit().putLong(FIRST_VALUE, value).apply()
    }

    override fun getSecondValue(): Long = defaultSharedPreferences.getLong(SECOND_VALUE, 0L)

    override fun setSecondValue(value: Long) {
        defaultSharedPreferences.edit().putLong(SECOND_VALUE, value).apply()
    }

    override fun getStep(): Long = defaultSharedPreferences.getLong(STEP, 0L)

    override fun setStep(step: Long) {
        defaultSharedPreferences.edit().putLong(STEP, step).apply()
    }

    /**
     * SERVER_CONFIG, FEATURE_OVERRIDE, WIDGET_LAST_UPDATE and LAST_LABEL_UPDATE are prefixes to
     * which a stage name, toggle key, widget id or language is appended. Renaming any key leaves
     * values already stored under the old name unread.
     */
    private companion object {
        const val STAGE = "stage"
        const val SERVER_CONFIG = "serverConfig_"
        const val USER_TOKENS = "userTokens"
        const val TOKEN_EXPIRY = "tokenExpiry"
        const val USER_ID = "userId"
        const val EMAIL = "email"
        const val SUPPORT_ID = "supportId"
        const val PERSON_PROFILE = "personProfile"
        const val SJ_USER_INFO = "sjUserInfo"
        const val LANGUAGE = "language"
        const val TIME_OFFSET = "serverTimeOffset"
        const val CUSTOM_TIME = "customTime"
        const val FEATURE_TOGGLES = "featureToggles"
        const val FEATURE_OVERRIDE = "featureEnabled_"
        const val PERSON_COLORS = "personColors"
        const val TORRE_NOR_TIMINGS = "torreNorTimings"
        const val PAYMENT_DATE_DISPLAY_DURATION = "paymentDateDisplayDuration"
        const val TICKET_RETENTION_MONTHS = "ticketRetentionMonths"
        const val ORDER_RETENTION_MONTHS = "orderRetentionMonths"
        const val LAST_CLEANUP = "lastCleanupTime"
        const val NEW_OFFER_SCREEN = "newOfferScreen"
        const val TICKET_OPTION = "ticketOptionEnabled"
        const val WIDGET_LAST_UPDATE = "widgetLastUpdate_"
        const val LAST_LABEL_UPDATE = "lastLabelUpdate_"
        const val ONBOARDING_SHOWN = "onboardingShown"
        const val DEBUG_URL = "debugUrl"
        const val DEBUG_ENABLED = "debugEnabled"
        const val FIRST_VALUE = "firstValue"
        const val SECOND_VALUE = "secondValue"
        const val STEP = "step"
    }

    /**
     * Also changes what getAutomaticPritaLia reports.
     */
    override fun setTicketOptionEnabled(enabled: Boolean) {
        defaultSharedPreferences.edit().putBoolean(TICKET_OPTION, enabled).apply()
    }
}
