package prefs;

import app.config.Language2;
import at.talrerix.ts.data.models.apiModels.LocalFeatureToggle;
import at.talrerix.ts.data.models.apiModels.TorreNorTimings;
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey;
import at.talrerix.ts.data.models.smartJourney.SjUserInfo;
import at.talrerix.ts.data.models.user.PersonColor;
import at.talrerix.ts.data.models.user.PersonProfile;
import at.talrerix.ts.data.models.user.UserTokens;
import java.time.LocalDateTime;
import java.util.List;
import session.SessionStage;

/**
 * The app's stored settings and session data. Declared in Java so that Kotlin callers may use both
 * the getter and the property form of each value.
 */
public interface SharedPrefs {

    /** Creates the support id on first run; called once from App.onCreate. */
    void initialize();

    // Stage and server config

    SessionStage getStage();

    void setStage(SessionStage stage);

    default SessionStage getEnvironment() {
        return getStage();
    }

    default SessionStage getSessionStage() {
        return getStage();
    }

    /** The server config of the current stage. */
    default ServerConfig getServerConfig() {
        return getStage().getServerConfig();
    }

    /** Points the given stage at a server; kept across restarts. */
    void setServerConfig(SessionStage stage, ServerConfig config);

    // Session and user

    UserTokens getUserTokens();

    /** Also stores when the access token expires (now + expiresIn seconds). */
    void saveUserTokens(UserTokens tokens);

    default void setUserTokens(UserTokens tokens) {
        saveUserTokens(tokens);
    }

    /** Expiry of the access token in epoch millis, 0 when none is stored. */
    long getTokenExpiry();

    boolean isSessionActive();

    void clearTokens();

    String getUserId();

    void setUserId(String userId);

    void clearUserId();

    String getEmail();

    void setEmail(String email);

    PersonProfile getPersonProfile();

    void setPersonProfile(PersonProfile profile);

    default void savePersonProfile(PersonProfile profile) {
        setPersonProfile(profile);
    }

    default PersonProfile loadPersonProfile() {
        return getPersonProfile();
    }

    default String getFirstName() {
        PersonProfile profile = getPersonProfile();
        return profile == null ? null : profile.getFirstName();
    }

    default String getLastName() {
        PersonProfile profile = getPersonProfile();
        return profile == null ? null : profile.getLastName();
    }

    SjUserInfo getSjUserInfo();

    void saveSjUserInfo(SjUserInfo info);

    default SjUserInfo sjUserInfo() {
        return getSjUserInfo();
    }

    /** Tokens only. */
    void clearSession();

    /** User id, email, person profile and smart-journey info. */
    void clearUserData();

    /** Tokens and user data: a new stage starts with no session. */
    default void clearSessionData() {
        clearSession();
        clearUserData();
    }

    /** Everything the app stored, except the stages' server configs. */
    void clear();

    /** Random id created once per installation, sent with requests and shown to the user. */
    String getSupportId();

    default String getUserText() {
        return getSupportId();
    }

    // Language

    /** Null means the device language. */
    Language2 loadLanguage();

    void saveLanguage(Language2 language);

    // Server time

    /** Server time minus device time, in milliseconds. */
    long getTimeOffset();

    void setServerTimeOffset(long offset);

    /** Developer setting: a fixed time in epoch millis, 0 when not set. */
    long getCustomTime();

    void setCustomTime(long time);

    // Feature toggles

    List<LocalFeatureToggle> getFeatureToggles();

    void saveFeatureToggles(List<LocalFeatureToggle> toggles);

    /** The locally set state of a toggle, else the state the server sent, else off. */
    boolean isFeatureEnabled(FeatureToggleKey key);

    void setFeatureEnabled(FeatureToggleKey key, boolean enabled);

    default boolean isToggleEnabled(FeatureToggleKey key) {
        return isFeatureEnabled(key);
    }

    // Values from the domain call

    List<PersonColor> getPersonColors();

    void savePersonColors(List<PersonColor> colors);

    TorreNorTimings getTorreNorTimings();

    void saveTorreNorTimings(TorreNorTimings timings);

    void savePaymentDateDisplayDuration(int duration);

    kotlin.time.Duration getTicketValidityDuration();

    int getTicketRetentionMonths();

    int getOrderRetentionMonths();

    /** Time of the last cleanup of old tickets and orders, in epoch millis. */
    long getCachedTimestamp();

    void setLastCleanupTime(LocalDateTime time);

    default LocalDateTime getLastRun() {
        long millis = getCachedTimestamp();
        return millis == 0L ? null : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault());
    }

    // Web view values

    long getMobDistDatetime();

    boolean getAutomaticPritaLia();

    boolean getNewOfferScreen();

    boolean isTicketOptionEnabled();

    // Widgets

    LocalDateTime getWidgetLastUpdate(int widgetId);

    void setWidgetLastUpdate(int widgetId, LocalDateTime time);

    void clearWidget(int widgetId);

    // Labels

    long getLastLabelUpdate(String language);

    void setLastLabelUpdate(String language, long time);

    // Onboarding

    void setOnboardingShown(boolean shown);

    // Developer settings

    String getDebugUrl();

    void setDebugUrl(String url);

    boolean isDebugEnabled();

    void setDebugEnabled(boolean enabled);

    long getFirstValue();

    void setFirstValue(long value);

    long getSecondValue();

    void setSecondValue(long value);

    long getStep();

    void setStep(long step);

    void setTicketOptionEnabled(boolean enabled);
}
