/*
 * Runs SharedPrefsImpl under Robolectric over three private preference files and checks two
 * behaviours through its public calls. The first is the session lifecycle, built from saved
 * tokens, the onboarding flag and the user id, together with the login flag kept in
 * CartItemCountHolder. The second is the precedence of a local feature toggle over the list the
 * server sent. Each test builds its own instance with newPrefs().
 */
package prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.talrerix.ts.data.models.apiModels.LocalFeatureToggle
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey
import at.talrerix.ts.data.models.user.UserTokens
import cart.CartItemCountHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsImplTest {

    /**
     * The Robolectric application context, which both tests use to open their preference files.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    // Plain preferences stand in for the encrypted file: Robolectric has no Android Keystore.
    private fun newPrefs() = SharedPrefsImpl(
        defaultSharedPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE),
        credentialsSharedPreferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
        encryptedPreferences = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
    )

    @Test
    fun `saved tokens start a session after the onboarding, with an expiry, and clearing the session data ends it`() {
        val prefs = newPrefs()
        // The time is taken before saving so that the expiry check has a lower bound. If before is
        // 1,000,000 ms, tokens saved with 300 seconds must give an expiry of at least 1,000,000 +
        // 300 × 1000 = 1,300,000 ms.
        val before = System.currentTimeMillis()
        prefs.saveUserTokens(UserTokens("access", "refresh", 300, 1800))
        // Stored tokens alone are not enough: the session counts as active only once the
        // onboarding has also been marked as shown.
        assertFalse(prefs.isSessionActive)
        prefs.setOnboardingShown(true)
        assertTrue(prefs.isSessionActive)
        assertTrue(prefs.tokenExpiry >= before + 300_000)
        prefs.setUserId("4711")
        // CartItemCountHolder keeps its login flag outside the prefs instance, and the flag must
        // read true once the user id is set.
        assertTrue(CartItemCountHolder.isLoggedIn.value)

        // Clearing must drop the tokens and the user id, and it must also turn the shared login
        // flag back to false.
        prefs.clearSessionData()
        assertFalse(prefs.isSessionActive)
        assertNull(prefs.userTokens)
        assertNull(prefs.userId)
        assertFalse(CartItemCountHolder.isLoggedIn.value)
    }

    @Test
    fun `a locally set feature toggle wins over the state the server sent`() {
        val prefs = newPrefs()
        prefs.saveFeatureToggles(listOf(LocalFeatureToggle("showPaymentFavorites", true, null, null)))
        // The string key "showPaymentFavorites" must map to FeatureToggleKey.ShowPaymentFavorites.
        // DisableCoupons was never sent, so it reads as disabled.
        assertTrue(prefs.isToggleEnabled(FeatureToggleKey.ShowPaymentFavorites))
        assertFalse(prefs.isToggleEnabled(FeatureToggleKey.DisableCoupons))
        // The local setting false has to override the server's true for the same key.
        prefs.setFeatureEnabled(FeatureToggleKey.ShowPaymentFavorites, false)
        assertFalse(prefs.isToggleEnabled(FeatureToggleKey.ShowPaymentFavorites))
    }
}
